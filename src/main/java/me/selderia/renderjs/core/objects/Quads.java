/*
 * Draws quads from the flat float array inherited from Draw, writing four vertices per quad
 * through the current pose matrix into the render-thread tesselator. Unlike the line and triangle
 * drawers, the mode is fixed to QUADS whatever the type says. The texture flag adds two floats per
 * vertex and the verticesColor flag adds red, green and blue per vertex. The stride is therefore
 * 12, 20, 24 or 32 floats per quad.
 */
package me.selderia.renderjs.core.objects;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.latvian.mods.rhino.util.RemapPrefixForJS;

import me.selderia.renderjs.core.RenderObject;

import org.joml.Matrix4f;

/**
 * Script code reaches rjs$-prefixed members under their names with the prefix removed.
 */
@RemapPrefixForJS("rjs$")
public class Quads extends Draw {

    public Quads(float[] vertices, RenderObject.ObjectType type) {
        super(vertices, type);
    }

    @Override
    public void renderInner() {
        // The matrix is read once, so every vertex uses the pose in place when renderInner starts.
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Tesselator tesselator = RenderSystem.renderThreadTesselator();
        BufferBuilder builder = tesselator.m_85915_();
        // The format must agree with the texture branch below, because the textured loops write
        // two extra floats per vertex.
        builder.m_166779_(VertexFormat.Mode.QUADS, texture ? DefaultVertexFormat.f_85818_ : DefaultVertexFormat.f_85815_);
        if (!verticesColor) {
            if (texture) {
                // Twenty floats per quad, five per vertex: x, y, z, then two texture values, each
                // tinted with the uniform r, g, b, a.
                for (int v = 0; v < vertices.length; v += 20) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(r, g, b, a).m_7421_(vertices[v + 3], vertices[v + 4]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 5], vertices[v + 6], vertices[v + 7]).m_85950_(r, g, b, a).m_7421_(vertices[v + 8], vertices[v + 9]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 10], vertices[v + 11], vertices[v + 12]).m_85950_(r, g, b, a).m_7421_(vertices[v + 13], vertices[v + 14]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 15], vertices[v + 16], vertices[v + 17]).m_85950_(r, g, b, a).m_7421_(vertices[v + 18], vertices[v + 19]).m_5752_();
                }
            } else {
                // Twelve floats per quad, three per vertex, so an array of 24 draws two quads and
                // eight vertices.
                for (int v = 0; v < vertices.length; v += 12) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(r, g, b, a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 3], vertices[v + 4], vertices[v + 5]).m_85950_(r, g, b, a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 6], vertices[v + 7], vertices[v + 8]).m_85950_(r, g, b, a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 9], vertices[v + 10], vertices[v + 11]).m_85950_(r, g, b, a).m_5752_();
                }
            }
        } else {
            if (texture) {
                // Thirty-two floats per quad, eight per vertex: position, red, green, blue, then
                // two texture values. Alpha comes from the field a in every branch.
                for (int v = 0; v < vertices.length; v += 32) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(vertices[v + 3], vertices[v + 4], vertices[v + 5], a).m_7421_(vertices[v + 6], vertices[v + 7]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 8], vertices[v + 9], vertices[v + 10]).m_85950_(vertices[v + 11], vertices[v + 12], vertices[v + 13], a).m_7421_(vertices[v + 14], vertices[v + 15]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 16], vertices[v + 17], vertices[v + 18]).m_85950_(vertices[v + 19], vertices[v + 20], vertices[v + 21], a).m_7421_(vertices[v + 22], vertices[v + 23]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 24], vertices[v + 25], vertices[v + 26]).m_85950_(vertices[v + 27], vertices[v + 28], vertices[v + 29], a).m_7421_(vertices[v + 30], vertices[v + 31]).m_5752_();
                }
            } else {
                // Twenty-four floats per quad, six per vertex. A partial final group reads past
                // the array end and throws ArrayIndexOutOfBoundsException.
                for (int v = 0; v < vertices.length; v += 24) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(vertices[v + 3], vertices[v + 4], vertices[v + 5], a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 6], vertices[v + 7], vertices[v + 8]).m_85950_(vertices[v + 9], vertices[v + 10], vertices[v + 11], a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 12], vertices[v + 13], vertices[v + 14]).m_85950_(vertices[v + 15], vertices[v + 16], vertices[v + 17], a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 18], vertices[v + 19], vertices[v + 20]).m_85950_(vertices[v + 21], vertices[v + 22], vertices[v + 23], a).m_5752_();
                }
            }
        }
        // Ends the batch opened at the format call, which every branch above reaches. An empty
        // array still begins and ends a batch with no vertices.
        tesselator.m_85914_();
    }
}
