/*
 * Declares a factory for an ExecuteQuerySpecificationResponseStreamObserver subtype, built from a
 * formatter, query and localization service; a lambda can implement it.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import com.elverel.microservice.headlessbi.output.HeadlessBiOutputFormatter;
import com.elverel.microservice.headlessbi.v1.model.Query;

@FunctionalInterface
public interface IStreamObserverSupplier<T extends ExecuteQuerySpecificationResponseStreamObserver> {
    T supply(HeadlessBiOutputFormatter headlessBiOutputFormatter, Query query, LocalizationService localizationService);
}
