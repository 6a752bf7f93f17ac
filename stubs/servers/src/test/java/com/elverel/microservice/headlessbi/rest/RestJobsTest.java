package com.elverel.microservice.headlessbi.rest;

import static com.elverel.microservice.headlessbi.rest.RestCalls.ANALYST;
import static com.elverel.microservice.headlessbi.rest.RestCalls.BASE;
import static com.elverel.microservice.headlessbi.rest.RestCalls.SUPERSTORE;
import static com.elverel.microservice.headlessbi.rest.RestCalls.datasource;
import static com.elverel.microservice.headlessbi.rest.RestCalls.postAs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.elverel.microservice.headlessbi.HeadlessBIApplication;
import com.jayway.jsonpath.JsonPath;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.webmvc.test.autoconfigure.AutoConfigureMockMvc;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/** Each REST operation through the service's MVC stack, against the stand-ins and the real Redis. */
@SpringBootTest(classes = HeadlessBIApplication.class)
@AutoConfigureMockMvc
class RestJobsTest
{
    /** Region, SUM(Sales) and the profit ratio of Furniture in superstore.csv, by region. */
    private static final String FURNITURE_BY_REGION = "{\"datasource\":{\"datasourceLuid\":\"" + SUPERSTORE + "\"},"
            + "\"query\":{\"fields\":[{\"fieldCaption\":\"Region\",\"sortDirection\":\"DESC\",\"sortPriority\":1},"
            + "{\"fieldCaption\":\"Sales\",\"function\":\"SUM\",\"fieldAlias\":\"Sales\"},"
            + "{\"fieldCaption\":\"Ratio\",\"calculation\":\"SUM([Profit]) / SUM([Sales])\"}],"
            + "\"filters\":[{\"field\":{\"fieldCaption\":\"Category\"},\"filterType\":\"SET\",\"values\":[\"Furniture\"]}]}";

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry)
    {
        RestCalls.register(registry);
    }

    @Autowired
    private MockMvc m_mvc;

    @Test
    void simpleRequestAnswersGreetingOrServiceVersion() throws Exception
    {
        MockHttpServletResponse plain = m_mvc.perform(get(BASE + "simple-request")).andReturn().getResponse();
        assertEquals(200, plain.getStatus());
        assertEquals("Ahoy! The Headless BI service is up and running.", plain.getContentAsString());

        MockHttpServletResponse version = m_mvc.perform(get(BASE + "simple-request")
                .header("additional-info", "service_version")).andReturn().getResponse();
        assertEquals(200, version.getStatus());
        assertTrue(version.getContentAsString().startsWith("{\"service_version\":"), version.getContentAsString());
    }

    @Test
    void queryDatasourceReturnsFilteredAggregatedSortedRows() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "query-datasource", FURNITURE_BY_REGION + "}");

        assertEquals(200, response.getStatus(), response.getContentAsString());
        List<Map<String, Object>> rows = JsonPath.read(response.getContentAsString(), "$.data");
        assertEquals(List.of("West", "South", "East", "Central"), rows.stream().map(r -> r.get("Region")).toList());
        assertEquals(3090.24, ((Number) rows.get(0).get("Sales")).doubleValue(), 1e-6);
        assertEquals(694.15, ((Number) rows.get(3).get("Sales")).doubleValue(), 1e-6);
        assertEquals(-0.1274, ((Number) rows.get(3).get("Ratio")).doubleValue(), 1e-4);
    }

    @Test
    void queryDatasourceStreamsServerSentEvents() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "query-datasource",
                FURNITURE_BY_REGION + ",\"options\":{\"returnServerSentEvents\":true}}");

        assertEquals(200, response.getStatus());
        assertTrue(response.getContentType().startsWith("text/event-stream"), response.getContentType());
        List<String> events = response.getContentAsString().lines()
                .filter(line -> line.startsWith("data:")).map(line -> line.substring(5)).toList();
        assertEquals(2, events.size(), response.getContentAsString());
        assertEquals("metadata", JsonPath.read(events.get(0), "$.event"));
        assertEquals(4, (int) JsonPath.read(events.get(0), "$.data.rowCount"));
        assertEquals("data", JsonPath.read(events.get(1), "$.event"));
        assertEquals(List.of("West", "South", "East", "Central"), JsonPath.read(events.get(1), "$.data[*].Region"));
    }

    @Test
    void readMetadataListsFieldsWithTypesAndRoles() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "read-metadata", datasource(SUPERSTORE));

        assertEquals(200, response.getStatus(), response.getContentAsString());
        String body = response.getContentAsString();
        assertEquals(List.of("REAL"), JsonPath.read(body, "$.data[?(@.fieldName == 'Sales')].dataType"));
        assertEquals(List.of("MEASURE"), JsonPath.read(body, "$.data[?(@.fieldName == 'Sales')].fieldRole"));
        assertEquals(List.of("STRING"), JsonPath.read(body, "$.data[?(@.fieldName == 'Region')].dataType"));
        assertEquals(List.of("DIMENSION"), JsonPath.read(body, "$.data[?(@.fieldName == 'Region')].fieldRole"));
    }

    @Test
    void getDatasourceModelListsLogicalTables() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "get-datasource-model", datasource(SUPERSTORE));

        assertEquals(200, response.getStatus(), response.getContentAsString());
        assertEquals(List.of("Orders"), JsonPath.read(response.getContentAsString(), "$.logicalTables[*].caption"));
    }

    @Test
    void listSupportedFunctionsIncludesAggregations() throws Exception
    {
        MockHttpServletResponse response = postAs(m_mvc, ANALYST, "list-supported-functions", datasource(SUPERSTORE));

        assertEquals(200, response.getStatus(), response.getContentAsString());
        List<String> names = JsonPath.read(response.getContentAsString(), "$[*].name");
        assertTrue(names.containsAll(List.of("SUM", "AVG", "COUNTD")), names.toString());
    }

    @Test
    void userHasQueryPermissionsTellsGrantFromNone() throws Exception
    {
        MockHttpServletResponse granted = postAs(m_mvc, ANALYST, "user-has-query-permissions", datasource(SUPERSTORE));
        assertEquals(200, granted.getStatus(), granted.getContentAsString());
        assertEquals(true, JsonPath.read(granted.getContentAsString(), "$.hasQueryPermission"));

        MockHttpServletResponse readOnly = postAs(m_mvc, RestCalls.VIEWER, "user-has-query-permissions",
                datasource(SUPERSTORE));
        assertEquals(200, readOnly.getStatus(), readOnly.getContentAsString());
        assertEquals(false, JsonPath.read(readOnly.getContentAsString(), "$.hasQueryPermission"));
    }
}
