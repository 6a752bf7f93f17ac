// Stand-in for obfuscation-jackson's JSON obfuscator (com.github.robtimus.obfuscation.jackson.JSONObfuscator),
// built on obfuscation-core and Jackson: in a JSON text, the value of every property whose name was configured
// is replaced by the text its obfuscator makes of it (a string's content, a number's or boolean's text, or a
// nested object's or array's JSON), written as a JSON string; everything else is kept. The result is compact
// JSON. Text that is not valid JSON is replaced as a whole by a warning, so nothing of it leaks.
package com.github.robtimus.obfuscation.jackson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.github.robtimus.obfuscation.Obfuscator;
import com.github.robtimus.obfuscation.support.CachingObfuscatingWriter;
import com.github.robtimus.obfuscation.support.ObfuscatorUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JSONObfuscator extends Obfuscator
{
    static final String MALFORMED_JSON_WARNING = "<invalid JSON>";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, Obfuscator> m_properties;

    private JSONObfuscator(final Map<String, Obfuscator> properties)
    {
        m_properties = Map.copyOf(properties);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public CharSequence obfuscateText(final CharSequence s, final int start, final int end)
    {
        final StringBuilder destination = new StringBuilder(end - start);
        obfuscateText(s, start, end, destination);
        return destination;
    }

    @Override
    public void obfuscateText(final CharSequence s, final int start, final int end, final Appendable destination)
            throws IOException
    {
        ObfuscatorUtils.checkStartAndEnd(s, start, end);
        final String text = s.subSequence(start, end).toString();
        final JsonNode tree;
        try
        {
            tree = MAPPER.readTree(text);
        }
        catch (JsonProcessingException e)
        {
            destination.append(MALFORMED_JSON_WARNING);
            return;
        }
        if (tree == null || tree.isMissingNode())
        {
            destination.append(text);
            return;
        }
        destination.append(MAPPER.writeValueAsString(obfuscate(tree)));
    }

    @Override
    public void obfuscateText(final Reader input, final Appendable destination) throws IOException
    {
        obfuscateText(ObfuscatorUtils.readAll(input), destination);
    }

    @Override
    public Writer streamTo(final Appendable destination)
    {
        return new CachingObfuscatingWriter(this, destination);
    }

    private JsonNode obfuscate(final JsonNode node)
    {
        if (node instanceof ObjectNode)
        {
            final ObjectNode object = (ObjectNode) node;
            final List<String> names = new ArrayList<>();
            object.fieldNames().forEachRemaining(names::add);
            for (final String name : names)
            {
                final JsonNode value = object.get(name);
                final Obfuscator obfuscator = m_properties.get(name);
                if (obfuscator == null)
                {
                    obfuscate(value);
                }
                else if (!value.isNull())
                {
                    object.set(name, TextNode.valueOf(obfuscator.obfuscateText(valueText(value)).toString()));
                }
            }
        }
        else if (node instanceof ArrayNode)
        {
            final Iterator<JsonNode> elements = node.elements();
            while (elements.hasNext())
            {
                obfuscate(elements.next());
            }
        }
        return node;
    }

    private static String valueText(final JsonNode value)
    {
        return value.isContainerNode() ? value.toString() : value.asText();
    }

    public static final class Builder
    {
        private final Map<String, Obfuscator> m_properties = new HashMap<>();

        private Builder()
        {
        }

        /** Obfuscates the value of every property named {@code property} with {@code obfuscator}. */
        public Builder withProperty(final String property, final Obfuscator obfuscator)
        {
            m_properties.put(property, obfuscator);
            return this;
        }

        public JSONObfuscator build()
        {
            return new JSONObfuscator(m_properties);
        }
    }
}
