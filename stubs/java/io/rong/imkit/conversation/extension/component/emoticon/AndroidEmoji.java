/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversation.extension.component.emoticon), not the real SDK:
 * the kit's emoji set: each entry a Unicode code point (code) and a drawable (resId). The drawables here are plain
 * placeholder shapes, one colour per group (faces, hands, hearts/flowers). */
package io.rong.imkit.conversation.extension.component.emoticon;

import com.valvatro.qtchat.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AndroidEmoji {
    private static final int[] FACES = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622, 0x1F62D, 0x1F631, 0x1F621};
    private static final int[] HANDS = {0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F};
    private static final int[] HEARTS = {0x2764, 0x1F339};
    private static final List<EmojiInfo> emojiList = new ArrayList<>();

    static {
        add(FACES, R.drawable.rc_emoji_face);
        add(HANDS, R.drawable.rc_emoji_hand);
        add(HEARTS, R.drawable.rc_emoji_heart);
    }

    public static class EmojiInfo {
        public final int code;
        public final int resId;

        EmojiInfo(int code, int resId) {
            this.code = code;
            this.resId = resId;
        }
    }

    private static void add(int[] codes, int resId) {
        for (int code : codes) {
            emojiList.add(new EmojiInfo(code, resId));
        }
    }

    public static List<EmojiInfo> getEmojiList() {
        return Collections.unmodifiableList(emojiList);
    }
}
