package net.minecraft;

// Stand-in for the game's StatusEffect; each application heals a point.
public class class_1291 {
}
