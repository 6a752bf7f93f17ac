package com.elverel.microservice.headlessbi.filters;

import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.springframework.util.StreamUtils;

/**
 * Holds the whole body in memory so getBody, getInputStream and getReader can each be called any
 * number of times and all see the same bytes.
 */
public class FilterHttpServletRequest extends HttpServletRequestWrapper {
    private final byte[] m_requestBody;

    public FilterHttpServletRequest(HttpServletRequest request) throws IOException {
        super(request);

        //
        // Read the whole request body up front so it can be served again later.
        //
        final InputStream requestInputStream = request.getInputStream();
        // After this the wrapped request's stream has nothing left to read.
        m_requestBody = StreamUtils.copyToByteArray(requestInputStream);
    }

    public byte[] getBody() {
        // Returns the cached array itself, so callers must not modify it.
        return m_requestBody;
    }
    /**
     * Retrieves the ServletInputStream associated with this request.
     * This allows the filter to continue to read the request's body from the ServletInputStream.
     * @return ServletInputStream the servlet input stream used for this request
     */
    @Override
    public ServletInputStream getInputStream() throws IOException {
        // Each call gets a fresh stream positioned at the first byte.
        return new FilterServletInputStream(m_requestBody);
    }

    /**
     * Retrieves the BufferedReader Object for the request's body.
     * @return BufferedReader the BufferedReader for this request's stream.
     * @throws IOException
     */
    @Override
    public BufferedReader getReader() throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(m_requestBody);
        return new BufferedReader(new InputStreamReader(byteArrayInputStream));
    }

    //
    // FilterServletInputStream serves the cached body, since the original request stream
    // can only be read once.
    //
    private static class FilterServletInputStream extends ServletInputStream {
        private InputStream m_filterInputStream;

        /**
         * Construct a FilterServletInputStream
         * @param originalBody An ByteArray representation of the request body
         */
        public FilterServletInputStream(byte[] originalBody) {
            m_filterInputStream = new ByteArrayInputStream(originalBody);
        }

        @Override
        public boolean isFinished() {
            try {
                // Finished once every cached byte has been read; an empty body is finished
                // immediately.
                return m_filterInputStream.available() == 0;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public boolean isReady() {
            // The bytes are already in memory, so a read never blocks.
            return true;
        }

        /**
         * Not supported.
         */
        @Override
        public void setReadListener(ReadListener readListener) {
            // Async servlet reads that register a listener receive this exception.
            throw new UnsupportedOperationException();
        }


        @Override
        public int read() throws IOException {
            return m_filterInputStream.read();
        }
    }
}
