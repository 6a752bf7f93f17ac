// Stand-in for the platform's service discovery (com.vallalor.standard.grpc.discovery.IServiceDiscovery):
// finds where a named service listens.
package com.vallalor.standard.grpc.discovery;

import java.util.Optional;

public interface IServiceDiscovery
{
    /** The location of {@code serviceName}, or empty when it is not known. */
    Optional<IServiceLocation> locate(String serviceName);
}
