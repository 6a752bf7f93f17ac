/*
 * Collects keychain items and writes them as XML. The output has a keychain root carrying a
 * version attribute and one connection element per item, in the order the items were added. Each
 * connection element carries that item's connection attributes and, when the item has value
 * attributes, a nested value element holding them. Items come in through the two addConnection
 * overloads and are read only when the XML is built.
 */
package com.elverel.microservice.headlessbi.util.keychain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Function;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public class Keychain
{
  private static final String VERSION = "version";
  private static final String VERSION_NUMBER = "6.3";
  private static final String KEYCHAIN = "keychain";
  private static final String CONNECTION = "connection";
  private static final String VALUE = "value";

  private List<KeychainItem> m_items;
  
  public Keychain()
  {
    m_items = new ArrayList<>();
  }
  
  public void addConnection(Map<String, String> keychainConnectionAttributes, String username, String password, String authMode)
  {
    KeychainItem item = new KeychainItem(keychainConnectionAttributes, username, password, authMode);
    m_items.add(item);
  }
  
  public void addConnection(Map<String, String> keychainConnectionAttributes)
  {
    KeychainItem item = new KeychainItem(keychainConnectionAttributes);
    m_items.add(item);
  }

  public String getXMLString()
  {
    return this.getXMLString((entry) -> entry.getValue());
  }
  
  /**
   * Every value attribute passes through the transform before it is written; the public overload
   * passes the identity, so values appear as stored.
   */
  private String getXMLString(Function<Map.Entry<String, String>, String> transformValues)
  {
    Document doc = DocumentFactory.getInstance().createDocument();
    Element root = doc.addElement(KEYCHAIN);
    root.addAttribute(VERSION, VERSION_NUMBER);
    
    for ( KeychainItem conn : m_items )
    {
      Map<String, String> connectionAttributes = conn.getConnectionAttributes();
      // Null values are dropped so that no attribute is written without a value; this edits the
      // copy returned by getConnectionAttributes, not the stored item.
      connectionAttributes.values().removeIf( v -> v == null );
      
      Element connEl = root.addElement(CONNECTION);
      for ( Entry<String, String> connAttr : connectionAttributes.entrySet() )
      {
        connEl.addAttribute(connAttr.getKey(), connAttr.getValue());
      }
      
      Map<String, String> valueAttributes = conn.getValueAttributes();
      // Items added without credentials have no value attributes, so their connection element gets
      // no value child.
      if( valueAttributes.isEmpty() )
        continue;

      Element valueEl = connEl.addElement(VALUE);
      for( Entry<String, String> valueAttr : valueAttributes.entrySet() )
        valueEl.addAttribute(valueAttr.getKey(), transformValues.apply(valueAttr));
    }
    return doc.asXML();
  }
}
