// Stand-in for the demo screens' server and download host: test/getList, test/get, test/post, generated images
// (/img/<name>.png|jpg|gif, colour from the name) and download files (/files/<name>, fixed size, Range support, sent
// slowly so a download can be paused); POST standin/demo?down=true|false makes test/getList fail or work.
// Requests for the demos' plain-HTTP outside hosts (through the proxy setting) get the same: a placeholder GIF for a
// .gif address, a generated file otherwise.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static standin.StandInServer.S;
import static standin.StandInServer.fail;
import static standin.StandInServer.map;
import static standin.StandInServer.route;

final class DemoHandlers {
    static final int LIST_SIZE = 35, FILE_SIZE = 256 * 1024;

    static void register() {
        route("POST", "standin/demo", false, r -> {
            S.demoDown = Boolean.parseBoolean(r.need("down"));
            return StandInServer.msg(S.demoDown ? "演示列表接口故障" : "演示列表接口恢复");
        });
        route("GET", "test/getList", false, r -> {
            if (S.demoDown) throw fail(500, "服务器维护中");
            int page = Math.max(1, r.qi("currentPage", 1)), size = Math.max(1, r.qi("pageSize", 10));
            List<Object> items = new ArrayList<>();
            for (int i = (page - 1) * size + 1; i <= Math.min(LIST_SIZE, page * size); i++)
                items.add(map("title", "示例条目 " + i, "image", S.img("demo" + i)));
            return items;
        });
        route("GET", "test/get", false, r -> greet(r, "GET"));
        route("POST", "test/post", false, r -> greet(r, "POST"));
        route("GET", "files/*", false, r -> file(r, r.path.substring(6)));
        route("GET", "img/*", false, r -> image(r.path.substring(4)));
    }

    /** 外部主机的地址：按最后一段路径作文件名。 */
    static Object outside(StandInServer.Req r) throws Exception {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        return name.toLowerCase().endsWith(".gif") ? image(name) : file(r, name);
    }

    private static Object image(String name) throws Exception {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        if (!ext.matches("png|jpg|gif")) throw fail(404, "图片不存在");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(name.substring(0, dot).hashCode() & 0xffffff);
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.setColor(c.brighter());
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, ext, bos);
        return new StandInServer.Raw(ext.equals("jpg") ? "image/jpeg" : "image/" + ext, bos.toByteArray());
    }

    private static String greet(StandInServer.Req r, String method) {
        String name = r.need("name");
        int age = r.qi("age", -1);
        if (age < 0) throw fail(400, "缺少参数 age");
        return "你好，" + name + "！你今年" + age + "岁。（" + method + "）";
    }

    /** 文件内容由文件名决定；Range: bytes=a-b / a- / -n 答 206 与 Content-Range，越界答 416。 */
    private static Object file(StandInServer.Req r, String name) {
        if (name.isEmpty()) throw fail(404, "文件不存在");
        int seed = name.hashCode(), start = 0, end = FILE_SIZE - 1;
        String range = r.header("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        boolean partial = m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
        if (partial) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, FILE_SIZE - Integer.parseInt(m.group(2)));
            } else {
                start = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) end = Math.min(end, Integer.parseInt(m.group(2)));
            }
            if (start >= FILE_SIZE || start > end) {
                StandInServer.Raw raw = new StandInServer.Raw(null, new byte[0]);
                raw.code = 416;
                raw.headers.put("Content-Range", "bytes */" + FILE_SIZE);
                return raw;
            }
        }
        byte[] data = new byte[end - start + 1];
        for (int i = 0; i < data.length; i++) data[i] = (byte) ((start + i) * 31 + seed + ((start + i) >> 8));
        StandInServer.Raw raw = new StandInServer.Raw(name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream", data);
        raw.headers.put("Accept-Ranges", "bytes");
        raw.pace = 30;
        if (partial) {
            raw.code = 206;
            raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + FILE_SIZE);
        }
        return raw;
    }
}
