/*
 * Holds one keychain entry as two string maps: connection attributes that identify the connection,
 * and value attributes that carry its credentials.
 */
package com.elverel.microservice.headlessbi.util.keychain;

import java.util.HashMap;
import java.util.Map;

public class KeychainItem
{
  private Map<String, String> m_connectionAttributes;
  private Map<String, String> m_valueAttributes;
  
  public KeychainItem(Map<String, String> connection, String username, String password, String authenticationMode)
  {
    // The connection map is copied first; the three credential values are then set, and any null
    // one is left out.
    this(connection);
    this.setValueAttribute(KeychainAttribute.USERNAME, username);
    this.setValueAttribute(KeychainAttribute.PASSWORD, password);
    this.setValueAttribute(KeychainAttribute.AUTHENTICATION, authenticationMode);
  }
  
  public KeychainItem(Map<String, String> connection)
  {
    m_connectionAttributes = new HashMap<>();
    m_valueAttributes = new HashMap<>();
    
    m_connectionAttributes.putAll(connection);
  }
  
  public void setValueAttribute(String name, String value)
  {
    // Removing first means a null value clears an earlier entry instead of being stored; setting a
    // password to null after a non-null value leaves no password key.
    m_valueAttributes.remove(name);
    if ( value != null )
      m_valueAttributes.put(name, value);
  }
  
  public Map<String, String> getConnectionAttributes() 
  { 
    // Returns a fresh copy, so Keychain can drop entries from it without changing this item.
    return new HashMap<String,String>(m_connectionAttributes); 
  }
  
  public Map<String, String> getValueAttributes()
  { 
    return new HashMap<String, String>(m_valueAttributes);
  }
}
