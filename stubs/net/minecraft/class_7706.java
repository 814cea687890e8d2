package net.minecraft;

import java.util.*;

// Stand-in for the game's item groups.
public class class_7706 {

    public static final class_7706 field_41060 = new class_7706();
    public static final class_7706 field_41062 = new class_7706();

    public final List<class_1792> items = new ArrayList<>();

    public void method_45421(class_1792 item) {
        items.add(item);
    }
}
