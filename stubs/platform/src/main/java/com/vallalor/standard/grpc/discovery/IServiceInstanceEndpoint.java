// Stand-in for the platform's discovered instance endpoint (com.vallalor.standard.grpc.discovery.IServiceInstanceEndpoint):
// one instance of a service and where its endpoint listens.
package com.vallalor.standard.grpc.discovery;

public interface IServiceInstanceEndpoint
{
    String getInstanceId();

    String getHost();

    int getPort();
}
