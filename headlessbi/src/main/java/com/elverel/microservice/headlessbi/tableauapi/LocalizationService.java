/*
 * Resolves message keys to text through the injected Spring MessageSource, using the locale that
 * LocaleContextHolder holds for the current thread.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class LocalizationService {
    private final MessageSource m_messageSource;
    
    public LocalizationService(MessageSource messageSource) {
        m_messageSource = messageSource;
    }

    /**
     * Passes null arguments, so the message is returned without placeholder substitution.
     */
    public String getMessage(String messageKey) {
        return m_messageSource.getMessage(messageKey, null, getLocale());
    }

    /**
     * A call with only a key resolves to the overload above, not to this varargs one.
     */
    public String getMessage(String messageKey, Object... args) {
        return m_messageSource.getMessage(messageKey, args, getLocale());
    }

    private Locale getLocale() { 
        return LocaleContextHolder.getLocale();
    }
  
}
