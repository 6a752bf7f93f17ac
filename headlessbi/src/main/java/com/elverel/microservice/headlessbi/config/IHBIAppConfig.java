/*
 * Extends IAppConfig with two deployment-mode flags, online and sidecar.
 */
package com.elverel.microservice.headlessbi.config;

import com.vallalor.core.config.IAppConfig;

public interface IHBIAppConfig extends IAppConfig
{
    boolean isOnline();

    boolean isSidecar();
}
