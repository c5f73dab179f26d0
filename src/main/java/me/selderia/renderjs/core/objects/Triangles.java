/*
 * Draws triangles from the flat float array inherited from Draw, three vertices per group, each
 * transformed by the current pose matrix into the render-thread tesselator. The draw mode comes
 * from the object's type. The texture and verticesColor flags set the stride at 9, 15, 18 or 24
 * floats per group.
 */
package me.selderia.renderjs.core.objects;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;

import dev.latvian.mods.rhino.util.RemapPrefixForJS;

import me.selderia.renderjs.core.RenderObject;

import org.joml.Matrix4f;

@RemapPrefixForJS("rjs$")
public class Triangles extends Draw {

    public Triangles(float[] vertices, RenderObject.ObjectType type) {
        super(vertices, type);
    }

    @Override
    public void renderInner() {
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Tesselator tesselator = RenderSystem.renderThreadTesselator();
        BufferBuilder builder = tesselator.m_85915_();
        // The mode is taken from the type rather than fixed, and the format must agree with the
        // texture flag tested below.
        builder.m_166779_(this.type.getMode(), texture ? DefaultVertexFormat.f_85818_ : DefaultVertexFormat.f_85815_);
        if (!verticesColor) {
            if (texture) {
                // Fifteen floats per triangle, five per vertex: x, y, z and two texture values,
                // with the uniform color r, g, b, a.
                for (int v = 0; v < vertices.length; v += 15) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(r, g, b, a).m_7421_(vertices[v + 3], vertices[v + 4]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 5], vertices[v + 6], vertices[v + 7]).m_85950_(r, g, b, a).m_7421_(vertices[v + 8], vertices[v + 9]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 10], vertices[v + 11], vertices[v + 12]).m_85950_(r, g, b, a).m_7421_(vertices[v + 13], vertices[v + 14]).m_5752_();
                }
            } else {
                // Nine floats per triangle, so 18 floats give two passes and six vertices.
                for (int v = 0; v < vertices.length; v += 9) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(r, g, b, a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 3], vertices[v + 4], vertices[v + 5]).m_85950_(r, g, b, a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 6], vertices[v + 7], vertices[v + 8]).m_85950_(r, g, b, a).m_5752_();
                }
            }
        } else {
            if (texture) {
                // Twenty-four floats per triangle, eight per vertex, with red, green and blue per
                // vertex but alpha from the field a.
                for (int v = 0; v < vertices.length; v += 24) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(vertices[v + 3], vertices[v + 4], vertices[v + 5], a).m_7421_(vertices[v + 6], vertices[v + 7]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 8], vertices[v + 9], vertices[v + 10]).m_85950_(vertices[v + 11], vertices[v + 12], vertices[v + 13], a).m_7421_(vertices[v + 14], vertices[v + 15]).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 16], vertices[v + 17], vertices[v + 18]).m_85950_(vertices[v + 19], vertices[v + 20], vertices[v + 21], a).m_7421_(vertices[v + 22], vertices[v + 23]).m_5752_();
                }
            } else {
                // Eighteen floats per triangle. A length that is not a multiple of 18 throws
                // ArrayIndexOutOfBoundsException on the last group.
                for (int v = 0; v < vertices.length; v += 18) {
                    builder.m_252986_(matrix4f, vertices[v], vertices[v + 1], vertices[v + 2]).m_85950_(vertices[v + 3], vertices[v + 4], vertices[v + 5], a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 6], vertices[v + 7], vertices[v + 8]).m_85950_(vertices[v + 9], vertices[v + 10], vertices[v + 11], a).m_5752_();
                    builder.m_252986_(matrix4f, vertices[v + 12], vertices[v + 13], vertices[v + 14]).m_85950_(vertices[v + 15], vertices[v + 16], vertices[v + 17], a).m_5752_();
                }
            }
        }
        // Closes the batch begun above, and runs whether or not any vertex was written.
        tesselator.m_85914_();
    }
}
