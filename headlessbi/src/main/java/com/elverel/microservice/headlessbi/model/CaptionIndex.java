/*
 * Splits a list of items into lookups by caption. A caption carried by exactly one item maps
 * straight to that item. A caption carried by two or more items maps to an unmodifiable list of
 * them, in input order. The index is built once through buildCaptionIndex and is only read
 * afterwards.
 */
package com.elverel.microservice.headlessbi.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class CaptionIndex<T> {
    private final Map<String, T> m_itemsByUniqueCaption;
    private final Map<String, List<T>> m_itemsBySharedCaption;

    private CaptionIndex(Map<String, T> itemsByUniqueCaption,
                         Map<String, List<T>> itemsBySharedCaption) {
        m_itemsByUniqueCaption = itemsByUniqueCaption;
        m_itemsBySharedCaption = itemsBySharedCaption;
    }

    /**
     * Each caption lands in exactly one of the two maps. For items x with caption "A" and y, z
     * with caption "B": get("A") is x, get("B") is null, isDuplicate("B") is true and
     * getDuplicates("B") is [y, z]. groupingBy rejects a null caption with a NullPointerException.
     */
    public static <T> CaptionIndex<T> buildCaptionIndex(List<T> items, Function<T, String> caption) {
        var itemsByUniqueCaption = new HashMap<String, T>();
        var itemsBySharedCaption = new HashMap<String, List<T>>();

        items.stream()
                .collect(Collectors.groupingBy(caption))
                .forEach((itemCaption, itemsWithCaption) -> {
                    if (itemsWithCaption.size() == 1) {
                        itemsByUniqueCaption.put(itemCaption, itemsWithCaption.get(0));
                    } else {
                        // List.copyOf ensures the list is immutable
                        itemsBySharedCaption.put(itemCaption, List.copyOf(itemsWithCaption));
                    }
                });

        return new CaptionIndex<>(itemsByUniqueCaption, itemsBySharedCaption);
    }

    public T get(String caption) {
        return m_itemsByUniqueCaption.get(caption);
    }

    public boolean isDuplicate(String caption) {
        return m_itemsBySharedCaption.containsKey(caption);
    }

    /**
     * A unique or unknown caption yields an empty list, never null.
     */
    public List<T> getDuplicates(String caption) {
        return m_itemsBySharedCaption.getOrDefault(caption, List.of());
    }
}
