/*
 * Sets a two-part form as a request's body, checks the multipart content type's boundary, then
 * checks that the body holds both parts in the order they were added.
 */
package ru.dalmenix.search2.client.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.dalmenix.client.api.TaborHttpRequest

class FormBodyTest {

    @Test
    fun requestTakesMultipartPartsInOrderWithTheirBoundary() {
        val form = FormBody()
        form.addPart("user_id", "42")
        form.addPart("file", "voice", byteArrayOf(1, 2, 3))
        val request = TaborHttpRequest()
        request.setBody(form)

        val boundary = request.contentType.substringAfter("multipart/form-data; boundary=")
        // substringAfter returns the whole type when the prefix is missing, so this inequality
        // shows the prefix was there.
        assertTrue(boundary.isNotEmpty() && boundary != request.contentType)
        val text = String(request.body, Charsets.ISO_8859_1)
        val expected = "--$boundary\r\n" +
            "Content-Disposition: form-data; name=\"user_id\"\r\n" +
            "Content-Type: text/plain; charset=UTF-8\r\n\r\n42\r\n" +
            "--$boundary\r\n" +
            "Content-Disposition: form-data; name=\"file\"; filename=\"voice\"\r\n" +
            "Content-Type: application/octet-stream\r\n\r\n\u0001\u0002\u0003\r\n" +
            "--$boundary--\r\n"
        assertEquals(expected, text)
    }
}
