/*
 * Draws line segments from the flat float array held by the Draw parent. loadInner copies an
 * optional line_width into lineWidth. renderInner then applies that width, begins a buffer in the
 * type's mode, writes two vertices per segment through the current pose matrix, and ends the draw.
 * The array stride depends on the inherited texture and verticesColor flags.
 */
package me.selderia.renderjs.core.objects;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;

import dev.latvian.mods.rhino.util.RemapPrefixForJS;

import me.selderia.renderjs.core.RenderObject;

import net.minecraft.nbt.CompoundTag;

import org.joml.Matrix4f;

/**
 * Script code sees the rjs$-prefixed members with the prefix stripped, so it calls setLineWidth.
 */
@RemapPrefixForJS("rjs$")
public class Lines extends Draw {

    /**
     * Zero until set, and handed to RenderSystem.lineWidth on every render.
     */
    protected float lineWidth;

    public Lines(float[] vertices, RenderObject.ObjectType type) {
        super(vertices, type);
    }

    public void rjs$setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void loadInner(CompoundTag object) {
        // A missing key leaves the current width as it was rather than resetting it.
        if (object.m_128441_("line_width")) rjs$setLineWidth(object.m_128457_("line_width"));
    }

    @Override
    public void renderInner() {
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Tesselator tesselator = RenderSystem.renderThreadTesselator();
        BufferBuilder builder = tesselator.m_85915_();
        // The width is set before the buffer begins, so it covers every segment in this batch.
        RenderSystem.lineWidth(lineWidth);
        builder.m_166779_(this.type.getMode(), texture ? DefaultVertexFormat.f_85818_ : DefaultVertexFormat.f_85815_);
        if (!verticesColor) {
            if (texture) {
                // Ten floats per segment: x, y, z and two texture values for each end, all tinted
                // with the uniform r, g, b, a.
                for (int v = 0; v < vertices.length; v += 10) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(r, g, b, a).m_7421_(vertices[v + 3], vertices[v + 4]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 5], vertices[v + 6], vertices[v + 7]).m_85950_(r, g, b, a).m_7421_(vertices[v + 8], vertices[v + 9]).m_5752_();
                }
            } else {
                for (int v = 0; v < vertices.length; v += 6) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(r, g, b, a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 3], vertices[v + 4], vertices[v + 5]).m_85950_(r, g, b, a).m_5752_();
                }
            }
        } else {
            if (texture) {
                // Sixteen floats per segment: position, red, green, blue and two texture values
                // per end, while alpha still comes from a.
                for (int v = 0; v < vertices.length; v += 16) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(vertices[v + 3], vertices[v + 4], vertices[v + 5], a).m_7421_(vertices[v + 6], vertices[v + 7]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 8], vertices[v + 9], vertices[v + 10]).m_85950_(vertices[v + 11], vertices[v + 12], vertices[v + 13], a).m_7421_(vertices[v + 14], vertices[v + 15]).m_5752_();
                }
            } else {
                // Twelve floats per segment, so a length of 24 gives two passes and four vertices.
                // A length that is not a multiple of the stride throws
                // ArrayIndexOutOfBoundsException on the last group.
                for (int v = 0; v < vertices.length; v += 12) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(vertices[v + 3], vertices[v + 4], vertices[v + 5], a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 6], vertices[v + 7], vertices[v + 8]).m_85950_(vertices[v + 9], vertices[v + 10], vertices[v + 11], a).m_5752_();
                }
            }
        }
        // Ends the batch begun above, even when the array is empty and no vertex was written.
        tesselator.m_85914_();
    }
}
