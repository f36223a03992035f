// Stands in for the app's cloud function "annotateImage" (a Cloud Vision images:annotate call),
// run on this machine: the request's image is recognised by Debian's tesseract and answered as
// [ { fullTextAnnotation: { text, pages: [ { blocks: [ { paragraphs: [ { words: [ { symbols } ] } ] } ] } ] } } ].
package cloudfunctions;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class AnnotateImageFunction {
    private AnnotateImageFunction() {
    }

    // data is the request JSON: {"image": {"content": base64}, "features": [{"type": "TEXT_DETECTION"}]}
    public static Object handle(Object data) throws IOException, InterruptedException {
        JsonObject request = JsonParser.parseString(String.valueOf(data)).getAsJsonObject();
        boolean textDetection = false;
        for (JsonElement feature : request.getAsJsonArray("features")) {
            // Only TEXT_DETECTION fills the reply. Cloud Vision also answers
            // DOCUMENT_TEXT_DETECTION with a fullTextAnnotation, which here gives an empty object.
            textDetection |= "TEXT_DETECTION".equals(feature.getAsJsonObject().get("type").getAsString());
        }
        JsonObject response = new JsonObject();
        if (textDetection) {
            String content = request.getAsJsonObject("image").get("content").getAsString();
            // Only fullTextAnnotation is produced. A Cloud Vision TEXT_DETECTION reply also
            // carries a textAnnotations list, which this stub never adds.
            response.add("fullTextAnnotation", annotate(tesseract(Base64.getMimeDecoder().decode(content))));
        }
        JsonArray responses = new JsonArray();
        responses.add(response);
        return new Gson().fromJson(responses, Object.class);
    }

    // Rows of `tesseract <image> stdout tsv`: level, page, block, par, line, word, left, top, width,
    // height, conf, text.
    private static List<String[]> tesseract(byte[] image) throws IOException, InterruptedException {
        File file = File.createTempFile("annotate", ".img");
        try {
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            List<String[]> rows = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] row = line.split("\t", -1);
                    if (row.length >= 12) {
                        rows.add(row);
                    }
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract exited with " + process.exitValue());
            }
            return rows;
        } finally {
            file.delete();
        }
    }

    private static JsonObject annotate(List<String[]> rows) {
        JsonArray pages = new JsonArray();
        StringBuilder text = new StringBuilder();
        JsonObject page = null;
        JsonObject block = null;
        JsonObject paragraph = null;
        String[] blockRow = null;
        String[] paragraphRow = null;
        boolean newLine = false;
        for (String[] row : rows) {
            switch (row[0]) {
                case "1":
                    // Pages get width and height but no confidence, unlike Cloud Vision, where
                    // each page has one.
                    page = new JsonObject();
                    page.addProperty("width", Integer.parseInt(row[8]));
                    page.addProperty("height", Integer.parseInt(row[9]));
                    page.add("blocks", new JsonArray());
                    pages.add(page);
                    break;
                case "2":
                    blockRow = row;
                    block = null;
                    break;
                case "3":
                    paragraphRow = row;
                    paragraph = null;
                    break;
                case "4":
                    newLine = true;
                    break;
                case "5":
                    String wordText = row[11].trim();
                    if (wordText.isEmpty() || page == null) {
                        break;
                    }
                    // Blocks and paragraphs are added with their first word, as Vision has no empty ones.
                    if (block == null) {
                        block = node(blockRow, "paragraphs");
                        page.getAsJsonArray("blocks").add(block);
                    }
                    if (paragraph == null) {
                        paragraph = node(paragraphRow, "words");
                        block.getAsJsonArray("paragraphs").add(paragraph);
                    }
                    double confidence = Math.max(0, Double.parseDouble(row[10])) / 100;
                    JsonObject word = node(row, "symbols");
                    word.addProperty("confidence", confidence);
                    wordText.codePoints().forEach(c -> {
                        JsonObject symbol = new JsonObject();
                        // Symbols carry text and their word's confidence but no boundingBox,
                        // whereas Cloud Vision gives each symbol its own box.
                        symbol.addProperty("text", new String(Character.toChars(c)));
                        symbol.addProperty("confidence", confidence);
                        word.getAsJsonArray("symbols").add(symbol);
                    });
                    paragraph.getAsJsonArray("words").add(word);
                    if (text.length() > 0) {
                        text.append(newLine ? '\n' : ' ');
                    }
                    text.append(wordText);
                    newLine = false;
                    break;
                default:
                    break;
            }
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        // Paragraphs and blocks get the mean confidence of what they hold.
        for (JsonElement p : pages) {
            for (JsonElement b : p.getAsJsonObject().getAsJsonArray("blocks")) {
                for (JsonElement para : b.getAsJsonObject().getAsJsonArray("paragraphs")) {
                    para.getAsJsonObject().addProperty("confidence", mean(para.getAsJsonObject().getAsJsonArray("words")));
                }
                b.getAsJsonObject().addProperty("confidence", mean(b.getAsJsonObject().getAsJsonArray("paragraphs")));
            }
        }
        JsonObject annotation = new JsonObject();
        annotation.addProperty("text", text.toString());
        annotation.add("pages", pages);
        return annotation;
    }

    private static JsonObject node(String[] row, String children) {
        int left = Integer.parseInt(row[6]);
        int top = Integer.parseInt(row[7]);
        int right = left + Integer.parseInt(row[8]);
        int bottom = top + Integer.parseInt(row[9]);
        JsonArray vertices = new JsonArray();
        for (int[] xy : new int[][] {{left, top}, {right, top}, {right, bottom}, {left, bottom}}) {
            JsonObject vertex = new JsonObject();
            vertex.addProperty("x", xy[0]);
            vertex.addProperty("y", xy[1]);
            vertices.add(vertex);
        }
        JsonObject box = new JsonObject();
        box.add("vertices", vertices);
        JsonObject node = new JsonObject();
        node.add("boundingBox", box);
        node.add(children, new JsonArray());
        return node;
    }

    private static double mean(JsonArray items) {
        double sum = 0;
        for (JsonElement item : items) {
            sum += item.getAsJsonObject().get("confidence").getAsDouble();
        }
        return sum / items.size();
    }
}
