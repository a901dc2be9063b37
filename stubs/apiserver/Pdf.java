/*
 * Stand-in for the app's API server: writes the small PDF documents it hands out (receipts and
 * bills). Plain PDF 1.4, one Helvetica font, text lines only. The page text is transliterated,
 * since the standard fonts carry no Cyrillic; the document title keeps the Russian original.
 */
package apiserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {
    private static final int LINES_PER_PAGE = 52;
    /** The app saves a download as a file only from 5000 bytes on; shorter bodies are read as text. */
    private static final int MIN_SIZE = 6000;

    private Pdf() {
    }

    static byte[] document(String title, List<String> lines) {
        List<String> streams = new ArrayList<>();
        for (int from = 0; from < Math.max(lines.size(), 1); from += LINES_PER_PAGE) {
            StringBuilder s = new StringBuilder("BT\n/F1 10 Tf\n14 TL\n50 800 Td\n");
            for (String line : lines.subList(from, Math.min(lines.size(), from + LINES_PER_PAGE))) {
                s.append('(').append(escape(latin(line))).append(") Tj T*\n");
            }
            streams.add(s.append("ET\n").toString());
        }
        int size = 0;
        for (String s : streams) {
            size += s.length();
        }
        StringBuilder last = new StringBuilder(streams.remove(streams.size() - 1));
        for (int n = 0; size + 1000 < MIN_SIZE; n++, size += 72) {
            last.append(String.format("%% %068d\n", n));
        }
        streams.add(last.toString());

        int pages = streams.size();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(5 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Title " + utf16(title) + " /Producer (apiserver) >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (6 + 2 * i) + " 0 R >>");
            String stream = streams.get(i);
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "endstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static String utf16(String s) {
        StringBuilder hex = new StringBuilder("<FEFF");
        for (char c : s.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
        }
        return hex.append('>').toString();
    }

    private static final String CYR = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    private static final String[] LAT = {"a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "y", "k", "l", "m", "n", "o",
            "p", "r", "s", "t", "u", "f", "kh", "ts", "ch", "sh", "shch", "", "y", "", "e", "yu", "ya"};

    /** Russian letters to Latin ones; other characters outside ASCII become close ASCII marks. */
    static String latin(String s) {
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            int i = CYR.indexOf(Character.toLowerCase(c));
            if (i >= 0) {
                String t = LAT[i];
                // A capital inside an all-capitals word stays all capitals: "КВИТАНЦИЯ" gives "KVITANTSIYA".
                boolean word = k + 1 < s.length() && Character.isUpperCase(s.charAt(k + 1))
                        || k > 0 && Character.isUpperCase(s.charAt(k - 1));
                out.append(!Character.isUpperCase(c) || t.isEmpty() ? t
                        : word ? t.toUpperCase() : Character.toUpperCase(t.charAt(0)) + t.substring(1));
            } else if (c == '№') {
                out.append("No.");
            } else if (c == '«' || c == '»') {
                out.append('"');
            } else if (c == '—' || c == '–') {
                out.append('-');
            } else if (c == '²') {
                out.append('2');
            } else if (c == '³') {
                out.append('3');
            } else {
                out.append(c < 128 ? c : '?');
            }
        }
        return out.toString();
    }
}
