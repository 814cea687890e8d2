package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Function;

// Stand-in for DataFixerUpper's RecordCodecBuilder, for three fields.
public final class RecordCodecBuilder {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {

        /**
         * Only three-field groups exist here, unlike DataFixerUpper's up to sixteen.
         */
        public <A, B, C> Group<O, A, B, C> group(Codec.Field<O, A> a, Codec.Field<O, B> b, Codec.Field<O, C> c) {
            return new Group<>(a, b, c);
        }
    }

    public record Group<O, A, B, C>(Codec.Field<O, A> a, Codec.Field<O, B> b, Codec.Field<O, C> c) {

        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return new Codec<>((ops, object) -> {
                Map<String, Object> map = ops.map();
                a.write(ops, object, map);
                b.write(ops, object, map);
                c.write(ops, object, map);
                return map;
            }, map -> constructor.apply(a.read(map), b.read(map), c.read(map)));
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
