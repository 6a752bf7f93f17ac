// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.service.ErrorSource):
// whether a failure was caused by the caller's request or by the system.
package com.vallalor.standard.microservices.status.service;

public enum ErrorSource
{
    Client,
    System
}
