package ru.dalmenix.search2.client.api;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A multipart/form-data body built in memory, part by part in the order added. TaborHttpRequest
 * takes its content type (with the boundary) and its bytes together.
 */
public class FormBody {

    private static final String CRLF = "\r\n";

    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

    /**
     * Adds a plain text field.
     */
    public void addPart(String name, String value) {
        write("--" + boundary + CRLF);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF);
        write("Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF);
        write(value);
        write(CRLF);
    }

    /**
     * Adds a file field with its file name; the bytes go as they are.
     */
    public void addPart(String name, String fileName, byte[] data) {
        write("--" + boundary + CRLF);
        write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + CRLF);
        write("Content-Type: application/octet-stream" + CRLF + CRLF);
        parts.write(data, 0, data.length);
        write(CRLF);
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * The parts so far followed by the closing boundary; parts may still be added afterwards.
     */
    public byte[] getBytes() {
        final ByteArrayOutputStream result = new ByteArrayOutputStream();
        final byte[] body = parts.toByteArray();
        result.write(body, 0, body.length);
        final byte[] end = ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        result.write(end, 0, end.length);
        return result.toByteArray();
    }

    private void write(String text) {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        parts.write(bytes, 0, bytes.length);
    }
}
