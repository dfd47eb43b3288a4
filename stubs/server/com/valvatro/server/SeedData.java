/*
 * Starting data of the stand-in server (QtChatServer), made up here: a handful of users, tags, hobbies, industries,
 * banners, VIP products, dynamics and accost words; pictures are plain one-colour PNGs made at start and served by
 * the stand-in itself.
 */
package com.valvatro.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class SeedData {
    static final String[] FEMALE_NAMES = {"小鹿", "晚晴", "半夏", "青柠", "若溪", "糖糖"};
    static final String[] MALE_NAMES = {"阿杰", "子轩", "北辰", "远山", "老K", "木木"};
    static final String[] NAME_ENDS = {"同学", "呀", "不加糖", "的夏天", "今天", "在路上"};

    private SeedData() {
    }

    static void load(QtChatServer s) {
        String[][] tags = {{"温柔", "0"}, {"爱笑", "0"}, {"文艺", "0"}, {"独立", "0"}, {"阳光", "1"}, {"靠谱", "1"},
                {"幽默", "1"}, {"运动型", "1"}, {"可爱", "0"}, {"稳重", "1"}};
        for (int i = 0; i < tags.length; i++) s.tags.add(new QtChatServer.Item("t" + (i + 1), tags[i][0], Integer.parseInt(tags[i][1])));
        String[][] hobbies = {{"烘焙", "0"}, {"瑜伽", "0"}, {"追剧", "0"}, {"旅行", "0"}, {"篮球", "1"}, {"健身", "1"},
                {"摄影", "1"}, {"旅行", "1"}, {"画画", "0"}, {"钓鱼", "1"}};
        for (int i = 0; i < hobbies.length; i++) s.hobbies.add(new QtChatServer.Item("h" + (i + 1), hobbies[i][0], Integer.parseInt(hobbies[i][1])));
        s.industries.put("IT互联网", new ArrayList<>(Arrays.asList("程序员", "产品经理", "设计师")));
        s.industries.put("教育", new ArrayList<>(Arrays.asList("教师", "培训师")));
        s.industries.put("金融", new ArrayList<>(Arrays.asList("银行职员", "会计")));

        product(s, "1", "month", "月卡会员", "30", "30", "45", 1, true);
        product(s, "2", "season", "季卡会员", "68", "22.6", "135", 3, true);
        product(s, "3", "all", "终身会员", "298", "298", "540", QtChatServer.LIFETIME, true);
        product(s, "4", "month", "会员", "30", "30", "45", 1, false);

        s.banners.add(new String[]{"seed/banner1.png", s.url("seed/agreement1.html")});
        s.banners.add(new String[]{"seed/banner2.png", s.url("seed/invite.html")});

        s.accostWords.addAll(Arrays.asList("你好呀，可以认识一下吗？", "看到你的照片很有眼缘，交个朋友吧", "周末有空一起喝杯咖啡吗？"));

        // sex: 0 female, 1 male; positions around Shenzhen (the app's default 114.066277, 22.547388)
        Object[][] people = {
                {"小鹿同学", 0, "1998-05-12", "深圳", "喜欢安静的午后和一本好书", 114.070, 22.550, 1, "165", "教师", 1},
                {"晚晴", 0, "1996-11-03", "深圳", "生活要有仪式感", 114.120, 22.560, 0, "160", "设计师", 0},
                {"青柠不加糖", 0, "2000-02-20", "广州", "一起去看海吧", 113.264, 23.129, 0, "168", "会计", 1},
                {"北辰", 1, "1994-08-08", "深圳", "认真生活，认真喜欢你", 114.060, 22.540, 1, "180", "程序员", 1},
                {"远山在路上", 1, "1997-03-15", "东莞", "爱旅行的摄影师", 113.751, 23.020, 0, "176", "产品经理", 0},
                {"阿杰", 1, "1992-12-24", "深圳", "篮球场见", 114.020, 22.530, 0, "178", "银行职员", 1},
        };
        int color = 0;
        int[] colors = {0xF48FB1, 0xCE93D8, 0x80CBC4, 0x90CAF9, 0xA5D6A7, 0xFFCC80};
        for (Object[] p : people) {
            QtChatServer.User u = s.newUser("1380000000" + (s.users.size() + 1));
            u.nickName = (String) p[0];
            u.sex = (Integer) p[1];
            u.birthDay = (String) p[2];
            u.province = "广东";
            u.city = (String) p[3];
            u.signature = (String) p[4];
            u.lng = (Double) p[5];
            u.lat = (Double) p[6];
            u.located = true;
            if ((Integer) p[7] == 1) {
                u.vipStatus = 1;
                u.vipUntil = System.currentTimeMillis() + 180L * 24 * 3600 * 1000;
            }
            u.stature = (String) p[8];
            u.weight = u.sex == 0 ? "48" : "70";
            u.occupation = (String) p[9];
            u.online = (Integer) p[10];
            u.realStatus = u.online;
            u.authStatus = 1;
            u.registered = true;
            u.tags.add(u.sex == 0 ? "t1" : "t5");
            u.hobbies.add(u.sex == 0 ? "h4" : "h8");
            String avatar = "seed/" + u.id + "_avatar.png";
            s.files.put(avatar, png(200, 200, colors[color]));
            String wall = "seed/" + u.id + "_wall_1.png";
            s.files.put(wall, png(300, 400, colors[color++] & 0xCCCCCC));
            u.avatar = s.url(avatar);
            u.photos.add(u.avatar);
            u.photos.add(s.url(wall));
        }
        QtChatServer.User service = s.newUser(null);
        // The app knows customer service by the "service_" prefix of its id.
        s.users.remove(service.id);
        service.id = "service_" + service.id;
        s.users.put(service.id, service);
        service.nickName = "客服小秋";
        service.registered = true;
        service.sex = 0;
        s.files.put("seed/service.png", png(200, 200, 0x4FC3F7));
        service.avatar = s.url("seed/service.png");
        s.serviceUserId = service.id;

        String[] ids = s.users.keySet().toArray(new String[0]);
        dynamic(s, ids[0], "今天的晚霞好美", 2, 300, 400, 0x7E57C2);
        dynamic(s, ids[3], "周末爬山，有人一起吗？", 1, 400, 300, 0x66BB6A);
        dynamic(s, ids[1], "新学的蛋糕，第一次做成功", 1, 300, 300, 0xFFB74D);

        s.files.put("seed/splash.png", png(360, 640, 0xE91E63));
        s.files.put("seed/login.png", png(360, 640, 0x3F51B5));
        s.files.put("seed/vip.png", png(360, 300, 0xFFC107));
        s.files.put("seed/banner1.png", png(720, 300, 0x26A69A));
        s.files.put("seed/banner2.png", png(720, 300, 0xEF5350));
        String[] pages = {"用户协议", "隐私政策", "会员服务协议", "社区规范", "注销须知"};
        for (int i = 0; i < pages.length; i++) {
            s.files.put("seed/agreement" + (i + 1) + ".html", html(pages[i]));
        }
        s.files.put("seed/invite.html", html("邀请好友"));
    }

    private static void product(QtChatServer s, String id, String type, String name, String sell, String perMonth,
                                String original, int months, boolean sale) {
        QtChatServer.Product p = new QtChatServer.Product();
        p.id = id;
        p.productType = type;
        p.name = name;
        p.sellPrice = sell;
        p.amountPrice = perMonth;
        p.originalPrice = original;
        p.months = months;
        p.sale = sale;
        s.products.add(p);
    }

    private static void dynamic(QtChatServer s, String userId, String content, int pictures, int w, int h, int rgb) {
        QtChatServer.User u = s.users.get(userId);
        QtChatServer.Dynamic d = new QtChatServer.Dynamic();
        d.id = "d" + (s.dynamics.size() + 1);
        d.userId = userId;
        d.content = content;
        d.lng = u.lng;
        d.lat = u.lat;
        d.address = u.city;
        d.time = System.currentTimeMillis() - (3 - s.dynamics.size()) * 3600_000L;
        for (int i = 0; i < pictures; i++) {
            String key = "seed/" + userId + "_dynamic_" + (1700000000000L + s.dynamics.size() * 10 + i) + "_" + w + "_" + h + ".png";
            s.files.put(key, png(w, h, rgb + i * 0x101010));
            d.urls.add(s.url(key));
        }
        s.dynamics.put(d.id, d);
    }

    private static byte[] html(String title) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>本页为本地替身服务器提供的示例文本。</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A w x h PNG of one colour (0xRRGGBB). */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream i = new DataOutputStream(ihdr);
            i.writeInt(w);
            i.writeInt(h);
            i.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
