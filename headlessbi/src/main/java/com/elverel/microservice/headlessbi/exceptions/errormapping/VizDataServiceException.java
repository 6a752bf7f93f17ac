/*
 * Builds an exception from the XML error text returned by the VizDataService, reading the name,
 * type, error source, gRPC status, Tableau error code and details into fields that
 * ErrorMessageProcessor later maps to HeadlessBI codes and messages. deserialize is the entry
 * point; text that cannot be parsed becomes a System-sourced exception with status INTERNAL and
 * the raw text as both description and node. isClientError decides client versus server from the
 * recorded source, and the debug flag controls whether setDescription also writes the description
 * back into the node.
 */
package com.elverel.microservice.headlessbi.exceptions.errormapping;

import com.ctc.wstx.api.WstxInputProperties;
import com.ctc.wstx.stax.WstxInputFactory;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.elverel.microservice.headlessbi.util.HBILogger;

import io.grpc.Status;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.xml.stream.XMLInputFactory;

public class VizDataServiceException extends RuntimeException {
    private static final String CLIENT_ERROR_SOURCE = "Client";
    /**
     * isClientError treats these sources, compared ignoring case, as server errors; every other
     * source, including Client, counts as a client error.
     */
    private static final String[] SERVER_ERROR_SOURCE = { "System", "Configuration", "NeedsClassification" };

    public static VizDataServiceException deserialize(String description, boolean debug) {
        VizDataServiceException vdsException = new VizDataServiceException();

        try {
            // Woodstox in fragment mode, without namespaces and with external entities turned off;
            // fragment mode lets the text hold more than one top-level element.
            XMLInputFactory ifactory = new WstxInputFactory();
            ifactory.setProperty("com.ctc.wstx.fragmentMode",
                    WstxInputProperties.PARSING_MODE_FRAGMENT);
            ifactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
            ifactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XmlMapper xmlMapper = new XmlMapper(ifactory);

            JsonNode node;

            // A null tree leaves every field but the node unset. The null class name then makes
            // isClientError false and makes the processor use its unknown-error text.
            if ((node = xmlMapper.readTree(description)) == null) {
                vdsException.setNode(new TextNode(description));
                return vdsException;
            }

            // Jackson's at returns a missing node for absent paths, whose asText is empty and
            // asInt is 0. So a missing status becomes OK, and a missing code becomes an empty
            // string that setTableauErrorCode stores as null.
            JsonNode name              = node.at("/name");
            JsonNode type              = node.at("/type");
            JsonNode errorSource       = node.at("/error/error-source");
            JsonNode grpcStatusCode    = node.at("/error/error-status-code");
            JsonNode tableauErrorCode  = node.at("/error/tab-error-code");
            JsonNode detail            = node.at("/details/detail");

            vdsException.setExceptionClassName(name.asText());
            vdsException.setExceptionTypeId(type.asText());
            final String errorCode = tableauErrorCode.asText();

            // Map errors that should be treated like HBI 400.
            vdsException.setExceptionSource(
                    ErrorMessageProcessor.HBI_CLIENT_ERRORS.contains(errorCode) ? CLIENT_ERROR_SOURCE : errorSource.asText());
            // Status.fromCodeValue turns numbers outside the known gRPC codes into UNKNOWN.
            vdsException.setGrpcStatus(Status.fromCodeValue(grpcStatusCode.asInt()));
            vdsException.setTableauErrorCode(errorCode);
            // Repeated detail elements come back as an array and are joined with single spaces;
            // details a and b give "a b".
            if (detail.isArray()) {
                // Concat the array of details into a String.
                String desc = StreamSupport.stream(detail.spliterator(),false)
                                 .map(JsonNode::asText)
                                 .collect(Collectors.joining(" "));
                vdsException.setDescription(desc);
            } else {
                vdsException.setDescription(detail.asText());
            }

            // The node and debug flag are set after the description, so the setDescription call
            // above could not rewrite the node's details; later calls can.
            vdsException.setDebug(debug);
            vdsException.setNode(node);
            return vdsException;
        } catch (Exception ex) {
            // An exception returned from the VizDataService isn't deserializable
            // Convert this to a server error indicating something failed.
            vdsException.setExceptionClassName(ex.getClass().getName());
            // Any parse or read failure lands here, recording the thrown class's name; because the
            // source is System, isClientError reports a server error.
            vdsException.setExceptionSource("System");
            vdsException.setDescription(description);
            vdsException.setNode(new TextNode(description));
            vdsException.setGrpcStatus(Status.INTERNAL);
        }

        return vdsException;
    }

    // Instance Variables:

    private JsonNode            m_node;
    private String              m_exceptionClassName;
    private String              m_exceptionTypeId;
    private String              m_exceptionSource;
    private Status              m_grpcStatus;
    private String              m_tableauErrorCode;
    private String              m_description;
    /**
     * Defaults to true, so on an instance where setDebug was never called, setDescription rewrites
     * the node's details whenever a node is present.
     */
    private boolean             m_debug = true;

    // Accessors:

    public JsonNode getNode() { return m_node; }
    public void setNode(JsonNode node) { m_node = node; }

    public String getExceptionTypeId() { return m_exceptionTypeId; }
    public void setExceptionTypeId(String exceptionTypeId) { m_exceptionTypeId = exceptionTypeId; }

    public void setGrpcStatus(Status grpcStatus) { m_grpcStatus = grpcStatus; }
    public Status getGRPCStatusCode() { return m_grpcStatus; }

    public String getExceptionSource() { return m_exceptionSource; }
    public void setExceptionSource(String exceptionSource) { m_exceptionSource = exceptionSource; }

    public String getTableauErrorCode() { return m_tableauErrorCode; }

    public void setTableauErrorCode(String tableauErrorCode) {
        // An empty code is stored as null, so the null checks in ErrorMessageProcessor also cover
        // an absent tab-error-code.
        if (tableauErrorCode != null && tableauErrorCode.isEmpty()) {
            m_tableauErrorCode = null;
        } else {
            m_tableauErrorCode = tableauErrorCode;
        }
    }

    public String getExceptionClassName( ) { return m_exceptionClassName; }
    public void setExceptionClassName(String exceptionClassName) { m_exceptionClassName = exceptionClassName; }

    public String getDescription( ) { return m_description; }
    public void setDescription(String description) {
        m_description = description;

        // Writes the description into the node's details object as a single detail text. If
        // /details is missing or not an object, the cast throws and only a warning is logged.
        if (m_node != null && m_debug) {
            try {
                ObjectNode parent = (ObjectNode)m_node.at("/details");
                parent.set("detail", new TextNode(description));
            } catch (Exception e) {
                HBILogger.logWarnDirect("no error details found: " + m_node.toString());
            }
        }
    }

    public boolean getDebug( ) { return m_debug; }
    public void setDebug(boolean debug) { m_debug = debug; }

    public boolean isClientError() {
        // A null class name is reported as a server-side error.
        if (m_exceptionClassName == null) {
            return false;
        }

        // A client error means the source matches none of SERVER_ERROR_SOURCE; for example,
        // "system" gives false, while "Client" or an empty source gives true.
        return !Arrays.stream(SERVER_ERROR_SOURCE).anyMatch(m_exceptionSource::equalsIgnoreCase);
    }
}
