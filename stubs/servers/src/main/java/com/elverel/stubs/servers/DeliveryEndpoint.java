// Stand-in for the publishers of the message bus (the data source model service): a small HTTP endpoint of the
// stand-in process that publishes data source model events to the subscribers the message bus stand-in recorded.
//   POST /deliver?datasourceLuid=<luid>&siteLuid=<site>  sends a DataSourceModelEventMessage (data source created
//        or updated) on topic data-source-model-events; answers one line per subscriber.
//   GET /subscriptions  lists the recorded subscriptions, one line each.
package com.elverel.stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallalor.datasourcemodel.event.v1.DataSourceModelEventMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class DeliveryEndpoint
{
    static final String DATA_SOURCE_MODEL_EVENTS_TOPIC = "data-source-model-events";

    private static final Logger LOGGER = LoggerFactory.getLogger(DeliveryEndpoint.class);

    private final MessageBusStandIn m_messageBus;
    private final HttpServer m_server;

    DeliveryEndpoint(final MessageBusStandIn messageBus, final int port) throws IOException
    {
        m_messageBus = messageBus;
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        m_server.createContext("/deliver", this::handleDeliver);
        m_server.createContext("/subscriptions", this::handleSubscriptions);
        m_server.setExecutor(Executors.newFixedThreadPool(2));
    }

    void start()
    {
        m_server.start();
    }

    InetSocketAddress address()
    {
        return m_server.getAddress();
    }

    void stop()
    {
        m_server.stop(0);
    }

    private void handleDeliver(final HttpExchange exchange) throws IOException
    {
        try
        {
            if (!"POST".equals(exchange.getRequestMethod()))
            {
                respond(exchange, 405, "Use POST /deliver?datasourceLuid=<luid>&siteLuid=<site>\n");
                return;
            }
            final Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            final String datasourceLuid = query.getOrDefault("datasourceLuid", "").trim();
            final String siteLuid = query.getOrDefault("siteLuid", "").trim();
            if (datasourceLuid.isEmpty() || siteLuid.isEmpty())
            {
                respond(exchange, 400, "Both datasourceLuid and siteLuid are required\n");
                return;
            }
            final DataSourceModelEventMessage event = DataSourceModelEventMessage.newBuilder()
                    .setDataSourceCreatedOrUpdated(DataSourceModelEventMessage.DataSourceCreatedOrUpdated.newBuilder()
                            .setDatasourceLuid(datasourceLuid))
                    .build();
            final List<MessageBusStandIn.Delivery> deliveries =
                    m_messageBus.deliver(DATA_SOURCE_MODEL_EVENTS_TOPIC, event, siteLuid);
            if (deliveries.isEmpty())
            {
                respond(exchange, 409, "No subscriber of topic " + DATA_SOURCE_MODEL_EVENTS_TOPIC + "\n");
                return;
            }
            final StringBuilder body = new StringBuilder();
            boolean allDelivered = true;
            for (MessageBusStandIn.Delivery delivery : deliveries)
            {
                allDelivered &= delivery.delivered();
                body.append(delivery.delivered() ? "delivered" : "failed")
                        .append(" datasourceLuid=").append(datasourceLuid)
                        .append(" siteLuid=").append(siteLuid)
                        .append(" service=").append(delivery.subscription().serviceName())
                        .append(" receiver=").append(delivery.receiverAddress())
                        .append(delivery.delivered() ? "" : " error=" + delivery.detail())
                        .append('\n');
            }
            LOGGER.info("Event for datasource {} of site {}: {}", datasourceLuid, siteLuid, body.toString().trim());
            respond(exchange, allDelivered ? 200 : 502, body.toString());
        }
        finally
        {
            exchange.close();
        }
    }

    private void handleSubscriptions(final HttpExchange exchange) throws IOException
    {
        try
        {
            if (!"GET".equals(exchange.getRequestMethod()))
            {
                respond(exchange, 405, "Use GET /subscriptions\n");
                return;
            }
            final StringBuilder body = new StringBuilder();
            for (MessageBusStandIn.Subscription subscription : m_messageBus.subscriptions())
            {
                body.append("topic=").append(subscription.topic())
                        .append(" group=").append(subscription.groupName())
                        .append(" service=").append(subscription.serviceName())
                        .append(" receiver=").append(m_messageBus.receiverAddress(subscription))
                        .append(" since=").append(subscription.subscribedAt())
                        .append('\n');
            }
            respond(exchange, 200, body.toString());
        }
        finally
        {
            exchange.close();
        }
    }

    private static Map<String, String> query(final String rawQuery)
    {
        final Map<String, String> parameters = new HashMap<>();
        if (rawQuery == null)
        {
            return parameters;
        }
        for (String pair : rawQuery.split("&"))
        {
            final int equals = pair.indexOf('=');
            final String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            final String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            parameters.put(name, value);
        }
        return parameters;
    }

    private static void respond(final HttpExchange exchange, final int status, final String body) throws IOException
    {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0)
        {
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(bytes);
            }
        }
    }
}
