/*
 * Checks that the HTTP query observer still writes one well-formed JSON document when some chunks
 * of the stream hold no rows. A ResponseBodyEmitter subclass captures everything sent to it in a
 * buffer. Text goes in as it stands and other objects go through the same mapper, so the whole
 * body can be parsed back at the end. The calls follow the stream's order: the beginning event,
 * then empty and one-row chunks in turn, then completion.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elverel.microservice.headlessbi.util.StreamingDataWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

class HTTPExecuteQuerySpecificationResponseStreamObserverTest
{
    /**
     * Registers the StreamingDataWrapper serializer, so wrapped data sent to the emitter is
     * written by that serializer and not by Jackson's default bean handling.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new SimpleModule()
            .addSerializer(StreamingDataWrapper.class, new StreamingDataWrapper.StreamingDataWrapperSerializer()));

    @Test
    void chunkWithoutRowsKeepsStreamedJsonValid() throws Exception
    {
        StringBuilder body = new StringBuilder();
        ResponseBodyEmitter emitter = new ResponseBodyEmitter()
        {
            @Override
            public void send(Object object, MediaType mediaType) throws IOException
            {
                // Strings go in unchanged, because passing them through the mapper would wrap them
                // in quotes and break the joined JSON.
                body.append(object instanceof String text ? text : MAPPER.writeValueAsString(object));
            }
        };
        HTTPExecuteQuerySpecificationResponseStreamObserver observer =
                new HTTPExecuteQuerySpecificationResponseStreamObserver(null, emitter, false, null, null, null);

        observer.sendStreamBeginningEvent(2);
        // The empty chunks sit before, between and after the rows. A separator or empty element
        // written for any of them would either break parsing or change the data list.
        observer.sendStreamData(List.of());
        observer.sendStreamData(List.of(Map.of("Region", "East")));
        observer.sendStreamData(List.of());
        observer.sendStreamData(List.of(Map.of("Region", "West")));
        observer.sendStreamComplete();

        // Parsing the captured body back as one map proves two things: the pieces join into valid
        // JSON, and only the two real rows appear under data, in order.
        assertEquals(Map.of("data", List.of(Map.of("Region", "East"), Map.of("Region", "West"))),
                MAPPER.readValue(body.toString(), Map.class));
    }
}
