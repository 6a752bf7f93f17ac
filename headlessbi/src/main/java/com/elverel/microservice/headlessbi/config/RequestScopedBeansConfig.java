/*
 * Builds two scoped variants each of HBIRequestState and HBILogger, one bound to the grpc scope
 * and one to the HTTP request scope, each behind a class-based scoped proxy. A @Primary bean per
 * type then wraps both variants in a RequestScopedTargetSource and proxies it, so unqualified
 * injection points receive one object whose calls resolve their target through that source.
 */
package com.elverel.microservice.headlessbi.config;

import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.RequestScopedTargetSource;

import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;

@Configuration
public class RequestScopedBeansConfig {
    /**
     * TARGET_CLASS gives callers a subclass proxy that looks up the current grpc-scoped instance
     * on each call, so long-lived beans can hold it.
     */
    @Bean("hbiRequestStateGrpc")
    @Scope(value = "grpc", proxyMode = ScopedProxyMode.TARGET_CLASS)
    public HBIRequestState hbiRequestStateGrpc() {
        return new HBIRequestState();
    } 

    @Bean("hbiRequestStateHttp")
    @Scope(value = "request", proxyMode = ScopedProxyMode.TARGET_CLASS)
    public HBIRequestState hbiRequestStateHttp() {
        return new HBIRequestState();
    }

 
    @Bean("hbiLoggerGrpc")
    @Scope(value = "grpc", proxyMode = ScopedProxyMode.TARGET_CLASS)
    public HBILogger hbiLoggerGrpc() {
        return new HBILogger();
    }    

    @Bean("hbiLoggerHttp")
    @Scope(value = "request", proxyMode = ScopedProxyMode.TARGET_CLASS)
    public HBILogger hbiLoggerHttp() {
        return new HBILogger();
    }

    @Bean
    @Primary
    public HBIRequestState hbiRequestState(
            @Qualifier("hbiRequestStateGrpc") HBIRequestState hbiRequestStateGrpc,
            @Qualifier("hbiRequestStateHttp") HBIRequestState hbiRequestStateHttp) {

        ProxyFactory proxyFactory = new ProxyFactory();
        proxyFactory.setTargetClass(HBIRequestState.class);
        proxyFactory.setTargetSource(new RequestScopedTargetSource<>(hbiRequestStateGrpc, hbiRequestStateHttp,
                HBIRequestState.class));
        // Forces subclass proxying so the returned proxy can be cast to the concrete class.
        proxyFactory.setProxyTargetClass(true);
        return (HBIRequestState) proxyFactory.getProxy();
    }

    @Bean
    @Primary
    public HBILogger hbiLogger(
            @Qualifier("hbiLoggerGrpc") HBILogger hbiLoggerGrpc,
            @Qualifier("hbiLoggerHttp") HBILogger hbiLoggerHttp) {

        ProxyFactory proxyFactory = new ProxyFactory();
        proxyFactory.setTargetClass(HBIRequestState.class);
        proxyFactory.setTargetSource(new RequestScopedTargetSource<>(hbiLoggerGrpc, hbiLoggerHttp, HBILogger.class));
        proxyFactory.setProxyTargetClass(true);
        return (HBILogger) proxyFactory.getProxy();
    }
}
