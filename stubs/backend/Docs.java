package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;

/** Files for the backend stand-in: multipart bodies, reading text out of CVs, rendering previews. */
final class Docs {
    private Docs() {
    }

    record Upload(String id, String name, String type, byte[] bytes) {
    }

    record Part(String name, String fileName, String type, byte[] data) {
    }

    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            parts.add(new Part(find(headers, "name=\"([^\"]*)\""), find(headers, "filename=\"([^\"]*)\""),
                    find(headers, "(?i)content-type:\\s*([^\\s;]+)"), Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2))));
            pos = next;
        }
        return parts;
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** "pdf", "png", "jpeg", "docx", "text", or null for a file the stand-in cannot read. */
    static String kind(byte[] b, String name) {
        String n = name == null ? "" : name.toLowerCase();
        if (b.length >= 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') return "pdf";
        if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpeg";
        if (b.length >= 2 && b[0] == 'P' && b[1] == 'K' && n.endsWith(".docx")) return "docx";
        if (b.length == 0) return null;
        for (byte x : b) if ((x & 0xff) < 9 || ((x & 0xff) > 13 && (x & 0xff) < 32)) return null;
        return "text";
    }

    static boolean image(Upload u) {
        return "png".equals(u.type()) || "jpeg".equals(u.type());
    }

    /** The text a reader can get out of the file, or "" when there is none. */
    static String text(Upload u) {
        try {
            switch (String.valueOf(u.type())) {
                case "text":
                    return new String(u.bytes(), StandardCharsets.UTF_8);
                case "pdf":
                    return pdfText(u.bytes());
                case "docx":
                    try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(u.bytes()))) {
                        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                            if (!e.getName().equals("word/document.xml")) continue;
                            String xml = new String(z.readAllBytes(), StandardCharsets.UTF_8);
                            return xml.replaceAll("</w:p>", "\n").replaceAll("<[^>]+>", "")
                                    .replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">");
                        }
                    }
                    return "";
                default:
                    return "";
            }
        } catch (IOException e) {
            return "";
        }
    }

    private static String pdfText(byte[] b) {
        String raw = new String(b, StandardCharsets.ISO_8859_1);
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("stream\r?\n").matcher(raw);
        Pattern ops = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)|T\\*|Td|TD|ET|'");
        int from = 0;
        while (m.find(from)) {
            int end = raw.indexOf("endstream", m.end());
            if (end < 0) break;
            from = end;
            byte[] seg = Arrays.copyOfRange(b, m.end(), end);
            String content = inflate(seg);
            if (content == null) content = new String(seg, StandardCharsets.ISO_8859_1);
            if (!content.contains("BT")) continue;
            Matcher t = ops.matcher(content);
            while (t.find()) {
                if (t.group(1) == null) out.append('\n');
                else out.append(t.group(1).replaceAll("\\\\([()\\\\])", "$1"));
            }
        }
        return out.toString().replaceAll("\n{2,}", "\n").trim();
    }

    private static String inflate(byte[] seg) {
        try {
            Inflater inf = new Inflater();
            inf.setInput(seg);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!inf.finished() && out.size() < 4_000_000) {
                int n = inf.inflate(buf);
                if (n == 0 && (inf.needsInput() || inf.needsDictionary())) break;
                out.write(buf, 0, n);
            }
            inf.end();
            return out.size() == 0 ? null : out.toString(StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }
    }

    /** The profile fields found in a CV's text: email, phone number, first and last name. */
    static JsonObject fields(String text) {
        JsonObject f = new JsonObject();
        Matcher email = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+").matcher(text);
        if (email.find()) f.addProperty("email", email.group());
        Matcher phone = Pattern.compile("\\+?\\d[\\d ]{8,14}\\d").matcher(text);
        if (phone.find()) f.addProperty("phoneNumber", phone.group().replace(" ", ""));
        for (String line : text.split("\n")) {
            Matcher name = Pattern.compile("^\\s*(\\p{Lu}[\\p{L}'-]+)\\s+(\\p{Lu}[\\p{L}'-]+)\\s*$").matcher(line);
            if (name.find()) {
                f.addProperty("firstName", name.group(1));
                f.addProperty("lastName", name.group(2));
                break;
            }
        }
        return f;
    }

    static byte[] png(String title, List<String> lines) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 595, 842);
        g.setColor(new Color(0x1f3a5f));
        g.fillRect(0, 0, 595, 8);
        try {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
            g.drawString(title, 40, 60);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 13));
            int y = 100;
            for (String line : lines) {
                if (y > 820) break;
                g.drawString(line, 40, y);
                y += 20;
            }
        } catch (Throwable noFonts) {
            // without fonts the page stays blank apart from its header bar
        }
        g.dispose();
        return write(img);
    }

    static byte[] swatch(String name) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        return write(img);
    }

    private static byte[] write(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF with the given lines, in plain Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
        for (String line : lines.subList(0, Math.min(lines.size(), 48))) {
            String safe = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(safe).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
