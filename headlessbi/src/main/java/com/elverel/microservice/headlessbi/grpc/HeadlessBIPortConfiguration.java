package com.elverel.microservice.headlessbi.grpc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/**
 * Provides the ports configuration for the HeadlessBI microservice.  The ports are read from the
 * configuration properties.
 */
@Component
public class HeadlessBIPortConfiguration {

    private final Logger m_logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Negative, so it can never be a real port. A property explicitly set to -1 is treated the
     * same as a missing one.
     */
    static public final int MISSING_PORT = -1;

    private final PropertyResolver m_props;

    @Autowired
    public HeadlessBIPortConfiguration(PropertyResolver props) {
        m_props = props;
    }

    /**
     * Get the port number to use by this microservice.
     *
     * @param serviceName - Name of the microservice
     * @return an int representing a port number or MISSING_PORT if no port found.
     */
    public int getServicePort(String serviceName) {
        // Defaults to procid 0 and process type "vizportal" when these are not configured.
        int procId = m_props.getProperty("procid", Integer.class, 0);
        String processType = m_props.getProperty("process_type", "vizportal");
        String nodePrefix = "";
        // The prefix is added only when worker_id is present. For example, worker_id 2 gives
        // "worker2.".
        if (m_props.containsProperty("worker_id")) {
            int workerId = m_props.getProperty("worker_id", Integer.class, 0);
            nodePrefix = String.format("worker%d.", workerId);
        }

        // Start looking for node-specific port (e.g. "worker0.vizportal_101.microservice.vizqldataservice.port")
        String portKey = nodePrefix + processType + "_" + procId + ".microservice." + serviceName + ".port";
        int port = m_props.getProperty(portKey, Integer.class, MISSING_PORT);
        if (MISSING_PORT == port) {
            // Couldn't find node-specific port.  Fall back to the service's own port key.
            // (e.g.  "vizqldataservice_101.port")
            m_logger.warn("Could not find {} microservice port key '{}'.", serviceName, portKey);
            // The worker prefix is kept. For worker 0, procid 101 and "vizqldataservice", this
            // gives "worker0.vizqldataservice_101.port".
            portKey = nodePrefix + serviceName + "_" + procId + ".port";
            port = m_props.getProperty(portKey, Integer.class, MISSING_PORT);
        }

        // If still can't find port info, it's an error.  We can't expose this microservice.
        if (MISSING_PORT == port) {
            m_logger.warn("Could not find {} microservice port key '{}'.", serviceName, portKey);
            m_logger.warn("No port was found in configuration. Try to remove service '{}' from topology "
                         + "and re-add it or check its control log for configuration errors.", processType);
        } else {
            m_logger.info("Found port {} for microservice {} using key '{}'.", port, serviceName, portKey);
        }

        // Does not throw when nothing is found. Callers must compare the result against
        // MISSING_PORT.
        return port;
    }
}
