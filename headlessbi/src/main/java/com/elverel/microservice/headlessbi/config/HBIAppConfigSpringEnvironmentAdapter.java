/*
 * Exposes the Spring environment as IHBIAppConfig. The online and sidecar flags are computed once
 * in the constructor from properties. Later changes to those properties are therefore not
 * reflected by isOnline or isSidecar.
 */
package com.elverel.microservice.headlessbi.config;

import com.elverel.core.configuration.spring.AppConfigSpringEnvironmentAdapter;

import org.springframework.core.env.ConfigurableEnvironment;

public class HBIAppConfigSpringEnvironmentAdapter extends AppConfigSpringEnvironmentAdapter
        implements IHBIAppConfig
{
    private final boolean m_isOnline;
    private final boolean m_isSidecar;

    public HBIAppConfigSpringEnvironmentAdapter(ConfigurableEnvironment environment)
    {
        super(environment);
        // Both flags are computed after super(environment), because getProperty reads through the
        // environment the superclass holds.
        m_isOnline = initIsOnline();
        m_isSidecar = initIsSidecar();
    }

    @Override
    public boolean isOnline()
    {
        return m_isOnline;
    }

    @Override
    public boolean isSidecar()
    {
        return m_isSidecar;
    }

    /**
     * Online means either flag is true, and a missing property counts as false. For example,
     * saas.enabled=false with public.enabled=true gives online.
     */
    private boolean initIsOnline()
    {
        boolean isSaas = getProperty("saas.enabled", Boolean.class).orElse(false);
        boolean isPublic = getProperty("public.enabled", Boolean.class).orElse(false);
        return isSaas || isPublic;
    }

    private boolean initIsSidecar()
    {
        return getProperty("hbi.sidecar.enabled", Boolean.class).orElse(false);
    }
}
