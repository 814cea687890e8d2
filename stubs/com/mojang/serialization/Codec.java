package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

// Stand-in for DataFixerUpper's Codec: plain values, maps made by the ops.
public final class Codec<A> {

    public static final Codec<Integer> INT = new Codec<>((ops, value) -> value, Integer.class::cast);
    public static final Codec<Boolean> BOOL = new Codec<>((ops, value) -> value, Boolean.class::cast);

    private final BiFunction<Ops, A, Object> encoder;
    private final Function<Object, A> decoder;

    public Codec(BiFunction<Ops, A, Object> encoder, Function<Object, A> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <A> Codec<List<A>> list(Codec<A> element) {
        return new Codec<>((ops, list) -> list.stream().map(value -> element.encoder.apply(ops, value)).toList(),
            list -> ((List<?>) list).stream().map(element.decoder).toList());
    }

    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return new Codec<>((ops, map) -> {
            Map<String, Object> out = ops.map();
            map.forEach((k, v) -> out.put((String) key.encoder.apply(ops, k), value.encoder.apply(ops, v)));
            return out;
        }, map -> {
            Map<K, V> out = new HashMap<>();
            ((Map<?, ?>) map).forEach((k, v) -> out.put(key.decoder.apply(k), value.decoder.apply(v)));
            return out;
        });
    }

    public Field<Object, A> fieldOf(String name) {
        return new Field<>(name, this, null);
    }

    public Result<Object> encodeStart(Ops ops, A value) {
        return attempt(() -> encoder.apply(ops, value));
    }

    public Result<A> parse(Ops ops, Object input) {
        // Ignores ops and casts the plain value, unlike DataFixerUpper, which reads the input
        // through the given ops.
        return attempt(() -> decoder.apply(input));
    }

    private static <R> Result<R> attempt(Supplier<R> work) {
        // Failures become an empty result with no message, whereas DataFixerUpper returns an error
        // result carrying one.
        try {
            return new Result<>(Optional.of(work.get()));
        } catch (RuntimeException e) {
            return new Result<>(Optional.empty());
        }
    }

    public interface Ops {
        Map<String, Object> map();
    }

    public record Result<R>(Optional<R> result) {
    }

    public record Field<O, A>(String name, Codec<A> codec, Function<O, A> getter) {

        public <P> Field<P, A> forGetter(Function<P, A> getter) {
            return new Field<>(name, codec, getter);
        }

        public void write(Ops ops, O object, Map<String, Object> map) {
            map.put(name, codec.encoder.apply(ops, getter.apply(object)));
        }

        public A read(Object map) {
            return codec.decoder.apply(Objects.requireNonNull(((Map<?, ?>) map).get(name), name));
        }
    }
}
