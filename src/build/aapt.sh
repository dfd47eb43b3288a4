#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
# Input: target/aar/main.txt and target/aar/all.txt, written just before by maven-dependency-plugin:build-classpath
#        (':'-separated .aar paths; main = compile+runtime scope, all = also test scope).
#  1. unpacks every AAR into target/aar/<name>/; its classes.jar (+ libs/*.jar) is unzipped into target/classes
#     (test-only AARs, e.g. Robolectric's androidx.test:monitor, into target/test-classes)
#  2. aapt1 compiles src/main/res + stubs/res (stand-ins' resources) + every main AAR's res/ into target/aapt/resources.ap_ and writes R.java for
#     com.valvatro.qtchat and com.valvatro.base; each library gets an R class holding just the symbols of its R.txt
#     (as AGP does), except the packages whose R class is hand-written in src/main/java
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
set -euo pipefail
cd "$(dirname "$0")/../.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.valvatro.qtchat
EXTRA_PKGS=com.valvatro.base                      # more R packages holding ALL app resources
OWN_R=" androidx.cardview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate "
GEN=$T/generated-sources/aapt
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aapt" "$GEN"

# ---- 1. unpack AARs ---------------------------------------------------------------------------------------------
MAIN=":$(cat "$T/aar/main.txt"):"
RESDIRS=(); LIBS=()
IFS=: read -ra ALL <<< "$(cat "$T/aar/all.txt")"
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  dir=$T/aar/$(basename "$aar" .aar)
  if [[ $MAIN == *":$aar:"* ]]; then main=1; dest=$T/classes; else main=0; dest=$T/test-classes; fi
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    # make AAR resources (written for aapt2) acceptable to aapt1:
    #  <id name="x"/>                         -> <item type="id" name="x"/>
    #  <attr name="android:foo" format="..."/> -> format dropped (aapt1: 'Attribute "android:foo" has already been defined')
    #  layouts using "@id/x" before its "@+id/x" -> "@+id/x"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<attr\b[^>]*>}{my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;
      ' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  [ $main = 1 ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RESDIRS+=("$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [[ $OWN_R != *" $pkg "* && -s "$dir/R.txt" ]]; then LIBS+=("$pkg=$dir/R.txt"); fi
done

# ---- 2. aapt1 (skipped when nothing changed since the last run, so javac sees unchanged R.java files) -------------
STAMP=$T/aapt/resources.ap_
if [ -f "$STAMP" ] && [ -z "$(find src/main/res src/main/assets $(ls -d stubs/res 2>/dev/null) src/main/AndroidManifest.xml "$0" "$T/aar/all.txt" -newer "$STAMP" -print -quit)" ]; then
  echo "aapt: resources up to date"
else
  # aapt1 aborts ("First type is not attr!") unless type 0x01 is attr or empty. public.xml pins attr to 0x04 (ids of
  # the hand-written R classes), so EVERY resource type needs a pinned type id: pin one resource of each type that
  # src/main/res/values/public.xml does not mention to a free type id (0x01 stays empty).
  PINS=$T/aapt/typepins
  mkdir -p "$PINS/values"
  perl -e '
    my ($out, $public, @dirs) = @ARGV; my (%pin, %used, %first);
    open my $fh, "<", $public or die; local $/; my $p = <$fh>; close $fh;
    while ($p =~ /<public\s[^>]*type="(\w+)"[^>]*id="0x7f(..)/g) { $pin{$1} = 1; $used{hex $2} = 1 }
    for my $res (@dirs) {
      for my $d (sort glob("$res/*")) {
        my ($type) = $d =~ m{/([a-z]+)[^/]*$} or next;
        if ($type ne "values") { my ($f) = sort glob("$d/*"); $first{$type} //= $1 if $f && $f =~ m{/([^/.]+)[^/]*$}; next }
        for my $x (sort glob("$d/*.xml")) {
          open my $v, "<", $x or next; my $c = <$v>; close $v;
          $c =~ s/<!--.*?-->//gs;
          $c =~ s/<declare-styleable\b.*?<\/declare-styleable>//gs;
          $c =~ s/<style\b([^>]*)>.*?<\/style>/<style$1\/>/gs;
          while ($c =~ /<(\w[\w-]*)\b([^>]*)\bname="([^":]+)"([^>]*)>/g) {
            my ($tag, $attrs, $name) = ($1, "$2 $4", $3);
            my $t = $tag eq "item" ? ($attrs =~ /type="(\w+)"/ ? $1 : next) : $tag =~ /array$/ ? "array" : $tag;
            next if $t =~ /^(public|skip|eat-comment|enum|flag)$/;
            $first{$t} //= $name;
          }
        }
      }
    }
    open my $o, ">", $out or die; print $o "<resources>\n"; my $id = 2;
    for my $t (sort keys %first) {
      next if $pin{$t};
      $id++ while $used{$id}; $used{$id} = 1;
      printf $o "  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", $t, $first{$t}, $id;
    }
    print $o "</resources>\n";
  ' "$PINS/values/public.xml" src/main/res/values/public.xml src/main/res $(ls -d stubs/res 2>/dev/null) "${RESDIRS[@]}"

  RES=(); if [ -d stubs/res ]; then RES+=(-S stubs/res); fi
  for d in "${RESDIRS[@]}"; do RES+=(-S "$d"); done
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res -S "$PINS" "${RES[@]}" -A src/main/assets \
    --extra-packages "$EXTRA_PKGS" \
    -J "$GEN" --output-text-symbols "$T/aapt" -F "$T/aapt/resources.ap.tmp"

  # library R classes: the symbols listed in the library's R.txt, with the app's final values
  perl -e '
    my ($gen, $appR, @libs) = @ARGV; my %v;
    open my $a, "<", $appR or die; while (<$a>) { $v{"$2 $3"} = [$1, $4] if /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ } close $a;
    for (@libs) {
      my ($pkg, $rtxt) = split /=/; my (%cls, $missing);
      open my $l, "<", $rtxt or die;
      while (<$l>) {
        next unless /^int(?:\[\])? (\w+) (\w+) /;
        my $x = $v{"$1 $2"} or do { $missing++; next };
        push @{$cls{$1}}, "    public static final $x->[0] $2 = $x->[1];\n";
      }
      close $l;
      (my $dir = $pkg) =~ s{\.}{/}g; $dir = "$gen/$dir"; system("mkdir", "-p", $dir);
      open my $o, ">", "$dir/R.java" or die;
      print $o "/* generated from R.txt by src/build/aapt.sh */\npackage $pkg;\n\npublic final class R {\n";
      for my $c (sort keys %cls) { print $o "  public static final class $c {\n", @{$cls{$c}}, "  }\n" }
      print $o "}\n"; close $o;
      print STDERR "warning: $pkg: $missing R.txt symbols not in the app\n" if $missing;
    }
  ' "$GEN" "$T/aapt/R.txt" "${LIBS[@]}"
  mv "$T/aapt/resources.ap.tmp" "$STAMP"
fi

# ---- 3. Robolectric's build-system config --------------------------------------------------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$STAMP
android_custom_package=$APP_PKG
PROPS
