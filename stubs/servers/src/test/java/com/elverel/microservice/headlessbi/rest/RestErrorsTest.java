package com.elverel.microservice.headlessbi.rest;

import static com.elverel.microservice.headlessbi.rest.RestCalls.ANALYST;
import static com.elverel.microservice.headlessbi.rest.RestCalls.GUEST;
import static com.elverel.microservice.headlessbi.rest.RestCalls.SUPERSTORE;
import static com.elverel.microservice.headlessbi.rest.RestCalls.datasource;
import static com.elverel.microservice.headlessbi.rest.RestCalls.postAs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.microservice.headlessbi.HeadlessBIApplication;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.webmvc.test.autoconfigure.AutoConfigureMockMvc;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Rejected REST requests answer a TableauError with the mapped status. The service runs online (where sites are
 * throttled) with a site allowance of one request that never refills; rejected requests use none of it, and the
 * throttling test, which spends it, runs last.
 */
@SpringBootTest(classes = HeadlessBIApplication.class, properties = {
        "saas.enabled=true",
        "allegro.headless_bi_policy.capacity=1",
        "allegro.headless_bi_policy.refill_per_minute=0"})
@AutoConfigureMockMvc
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RestErrorsTest
{
    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry)
    {
        RestCalls.register(registry);
    }

    @Autowired
    private MockMvc m_mvc;

    @Test
    void requestFailingOpenApiValidationIsBadRequest() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "query-datasource",
                "{\"query\":{\"fields\":[{\"fieldCaption\":\"Region\"}]}}");

        assertError(response, 400, "400802", "datasource");
    }

    @Test
    void unknownFieldIsBadRequest() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "query-datasource",
                "{\"datasource\":{\"datasourceLuid\":\"" + SUPERSTORE + "\"},"
                        + "\"query\":{\"fields\":[{\"fieldCaption\":\"Regio\"}]}}");

        assertError(response, 400, "400803", "Regio");
    }

    @Test
    void calculationOutsideTheGrammarIsBadRequest() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "query-datasource",
                "{\"datasource\":{\"datasourceLuid\":\"" + SUPERSTORE + "\"},"
                        + "\"query\":{\"fields\":[{\"fieldCaption\":\"Ratio\",\"calculation\":\"SUM([Profit]) /\"}]}}");

        assertError(response, 400, "400800", "Ratio");
    }

    @Test
    void userWithoutPermissionIsForbidden() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, GUEST, "read-metadata", datasource(SUPERSTORE));

        assertError(response, 403, "403800", "READ");
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void throttledSiteIsTooManyRequests() throws Exception
    {
        assertEquals(200, postAs(m_mvc, ANALYST, "read-metadata", datasource(SUPERSTORE)).getStatus());

        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "read-metadata", datasource(SUPERSTORE));

        assertError(response, 429, "429000", "");
    }

    private static void assertError(MockHttpServletResponse response, int status, String errorCode, String inMessage)
            throws Exception
    {
        String body = response.getContentAsString();
        assertEquals(status, response.getStatus(), body);
        assertEquals(errorCode, JsonPath.read(body, "$.errorCode"), body);
        assertTrue(((String) JsonPath.read(body, "$.message")).contains(inMessage), body);
    }
}
