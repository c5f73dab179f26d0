/*
 * Runs each of the three draw objects once through a pose translated by (10, 0, -5) and prints the
 * batch the shared tesselator kept. print must follow each render directly, since the tesselator
 * holds only the latest batch.
 */
package me.selderia.renderjs.example;

import java.text.DecimalFormat;

import architectury_inject_RenderJs_common_e3f0c53cca9a494da7d5c7ad11872f9c_523c7ce08078884f8590987463730fc02e391139f141833fd90c6d9c7be801c2renderjs105devjar.PlatformMethods;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import me.selderia.renderjs.core.RenderObject;
import me.selderia.renderjs.core.objects.Lines;
import me.selderia.renderjs.core.objects.Quads;
import me.selderia.renderjs.core.objects.Triangles;

import net.minecraft.nbt.CompoundTag;

/**
 * Plays the game's part: makes a pose, creates objects as a script would, renders each once as the render
 * loop would, and prints what the stand-in tesselator drew.
 */
public class RenderExample {

    /**
     * At most two decimals, with trailing zeros dropped: 10.0 prints as 10 and 2.5 as 2.5.
     */
    private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

    public static void main(String[] args) {
        PoseStack poseStack = new PoseStack();
        poseStack.m_85850_().m_252922_().translate(10, 0, -5);

        // One segment, which the pose moves to run from (10, 0, -5) to (11, 1, -4).
        Lines lines = new Lines(new float[]{0, 0, 0, 1, 1, 1}, RenderObject.ObjectType.LINES);
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("line_width", 2.5f);
        // Takes width 2.5 from the tag's line_width entry.
        lines.loadInner(tag);
        lines.rjs$setColor(1, 0.5f, 0, 1);
        lines.render(poseStack);
        print("Lines");
        System.out.println("  line width " + RenderSystem.getShaderLineWidth());

        // Six floats per vertex, position then its own r, g, b, as setVerticesColor(true) needs;
        // alpha still comes from setColor.
        Triangles triangles = new Triangles(new float[]{
                0, 0, 0, 1, 0, 0,
                1, 0, 0, 0, 1, 0,
                0, 1, 0, 0, 0, 1}, RenderObject.ObjectType.TRIANGLE_FAN);
        triangles.rjs$setVerticesColor(true);
        triangles.rjs$setColor(1, 1, 1, 0.5f);
        triangles.render(poseStack);
        print("Triangles");

        // Five floats per vertex, position then u, v, as setTexture(true) needs; the colour stays
        // the default opaque white.
        Quads quads = new Quads(new float[]{
                0, 0, 0, 0, 0,
                1, 0, 0, 1, 0,
                1, 1, 0, 1, 1,
                0, 1, 0, 0, 1}, RenderObject.ObjectType.QUADS);
        quads.rjs$setTexture(true);
        quads.render(poseStack);
        print("Quads");

        System.out.println("platform target " + PlatformMethods.getCurrentTarget());
    }

    private static void print(String name) {
        BufferBuilder.Batch batch = RenderSystem.renderThreadTesselator().lastDrawn();
        System.out.println(name + ": " + batch.mode() + " " + batch.format());
        for (BufferBuilder.Vertex vertex : batch.vertices()) {
            // Untextured vertices have a null uv and print none.
            System.out.println("  position " + vertex.position().toString(NUMBER) + " colour " + vertex.color().toString(NUMBER)
                    + (vertex.uv() == null ? "" : " uv " + vertex.uv().toString(NUMBER)));
        }
    }
}
