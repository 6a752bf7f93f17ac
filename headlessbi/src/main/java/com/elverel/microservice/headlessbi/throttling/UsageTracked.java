package com.elverel.microservice.headlessbi.throttling;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation for grpc endpoint that should leverage the
 * {@link UsageTracker} for cloud usage tracking
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UsageTracked {

}
