package net.minecraft;

import java.util.*;

// Stand-in for the game's network handler: keeps what is sent.
public class class_3244 {

    public final List<class_2783> sent = new ArrayList<>();

    public void method_14364(class_2783 packet) {
        sent.add(packet);
    }
}
