/*
 * Renders Lines, Triangles and Quads through a translated pose and compares, float for float, what
 * the shared tesselator last drew against the expected positions, colours, uvs, mode and format.
 * assertLayouts builds matching input and expected arrays for every combination of texture and
 * per-vertex colour, and assertDrawn does the rendering and the comparison. The line width is read
 * back from RenderSystem, which keeps it between tests.
 */
package me.selderia.renderjs.core.objects;

import static com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85815_;
import static com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85818_;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat.Mode;

import me.selderia.renderjs.core.RenderObject.ObjectType;

import net.minecraft.nbt.CompoundTag;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class DrawTest {

    @Test
    void linesDrawSegmentsInWhiteWithTheirWidth() {
        Lines lines = new Lines(new float[]{1, 2, 3, 4, 5, 6}, ObjectType.LINES);
        lines.rjs$setLineWidth(3);
        // Each position is moved by (10, 20, 30), so (1, 2, 3) becomes (11, 22, 33); without
        // setColor the colour is opaque white.
        assertDrawn(lines, Mode.LINES, f_85815_, 11, 22, 33, 1, 1, 1, 1, 14, 25, 36, 1, 1, 1, 1);
        // Rendering Lines leaves its width in RenderSystem.
        assertEquals(3, RenderSystem.getShaderLineWidth());
        PoseStack scaled = new PoseStack();
        scaled.m_85850_().m_252922_().translate(10, 20, 30).scale(2);
        lines.render(scaled);
        // The matrix scales before it translates, so (1, 2, 3) goes to (2, 4, 6) and then to (12,
        // 24, 36).
        assertEquals(new Vector3f(12, 24, 36), RenderSystem.renderThreadTesselator().lastDrawn().vertices().get(0).position());
        // Rendering must leave the caller's matrix as it was.
        assertEquals(new Matrix4f().translate(10, 20, 30).scale(2), scaled.m_85850_().m_252922_());
    }

    @Test
    void linesLoadWidthOnlyFromLineWidth() {
        Lines lines = new Lines(new float[0], ObjectType.LINES);
        lines.rjs$setLineWidth(2);
        CompoundTag tag = new CompoundTag();
        // An empty tag must keep width 2 rather than take the 0 that its getter gives for a
        // missing key.
        lines.loadInner(tag);
        lines.render(new PoseStack());
        assertEquals(2, RenderSystem.getShaderLineWidth());
        tag.m_128350_("line_width", 4);
        lines.loadInner(tag);
        lines.render(new PoseStack());
        assertEquals(4, RenderSystem.getShaderLineWidth());
    }

    @Test
    void linesDrawEachLayoutInTheModeOfTheirType() {
        assertLayouts(Lines::new, ObjectType.DEBUG_LINE_STRIP, Mode.DEBUG_LINE_STRIP, 2);
    }

    @Test
    void trianglesDrawEachLayoutInTheModeOfTheirType() {
        assertLayouts(Triangles::new, ObjectType.TRIANGLE_FAN, Mode.TRIANGLE_FAN, 3);
    }

    @Test
    void quadsDrawEachLayoutAsQuadsWhateverTheType() {
        // Quads are drawn in QUADS mode even when built with the TRIANGLES type.
        assertLayouts(Quads::new, ObjectType.TRIANGLES, Mode.QUADS, 4);
    }

    /**
     * Draws two steps of vertices in each of the four layouts, in the shared colour .1, .2, .3, .4: vertex k at
     * (3k + 1, 3k + 2, 3k + 3), with colour k / 10 + (.01, .02, .03) and uv 2 + k / 10 + (.01, .02) from the array.
     */
    private static void assertLayouts(BiFunction<float[], ObjectType, Draw> create, ObjectType type, Mode mode, int step) {
        for (boolean texture : new boolean[]{false, true}) {
            for (boolean verticesColor : new boolean[]{false, true}) {
                List<Float> input = new ArrayList<>();
                List<Float> expected = new ArrayList<>();
                // Draws 2 * step vertices: 4, 6 or 8 for a step of 2, 3 or 4.
                for (int k = 0; k < 2 * step; k++) {
                    float c = k / 10f;
                    Collections.addAll(input, 3f * k + 1, 3f * k + 2, 3f * k + 3);
                    Collections.addAll(expected, 3f * k + 11, 3f * k + 22, 3f * k + 33);
                    if (verticesColor) {
                        Collections.addAll(input, c + .01f, c + .02f, c + .03f);
                        // For k = 1, the input .11, .12, .13 is drawn as .11, .12, .13 with the
                        // shared alpha .4, since the per-vertex colour carries no alpha.
                        Collections.addAll(expected, c + .01f, c + .02f, c + .03f, .4f);
                    } else {
                        Collections.addAll(expected, .1f, .2f, .3f, .4f);
                    }
                    if (texture) {
                        // Texture coordinates follow the colour in the input, so with both flags
                        // set, vertex 1 reads 4, 5, 6, .11, .12, .13, 2.11, 2.12.
                        Collections.addAll(input, 2 + c + .01f, 2 + c + .02f);
                        Collections.addAll(expected, 2 + c + .01f, 2 + c + .02f);
                    }
                }
                Draw object = create.apply(floats(input), type);
                object.rjs$setColor(.1f, .2f, .3f, .4f);
                object.rjs$setTexture(texture);
                object.rjs$setVerticesColor(verticesColor);
                // With texture the format must be the very POSITION_COLOR_TEX constant, and
                // without it POSITION_COLOR, because assertDrawn compares formats by identity.
                assertDrawn(object, mode, texture ? f_85818_ : f_85815_, floats(expected));
            }
        }
    }

    /**
     * Renders as the game's render loop does, through a pose translated by (10, 20, 30), and checks what the
     * tesselator drew: each vertex as x, y, z, r, g, b, a, then u, v where it has them.
     */
    private static void assertDrawn(Draw object, Mode mode, VertexFormat format, float... expected) {
        PoseStack poseStack = new PoseStack();
        poseStack.m_85850_().m_252922_().translate(10, 20, 30);
        object.render(poseStack);
        // The tesselator is one static instance, so this is the batch just rendered, and it
        // replaces any batch from earlier tests.
        BufferBuilder.Batch batch = RenderSystem.renderThreadTesselator().lastDrawn();
        assertEquals(mode, batch.mode());
        assertSame(format, batch.format());
        List<Float> drawn = new ArrayList<>();
        for (BufferBuilder.Vertex vertex : batch.vertices()) {
            Collections.addAll(drawn, vertex.position().x, vertex.position().y, vertex.position().z,
                    vertex.color().x, vertex.color().y, vertex.color().z, vertex.color().w);
            // A vertex without uv adds only seven floats, which matches the expected layout of
            // untextured objects.
            if (vertex.uv() != null) Collections.addAll(drawn, vertex.uv().x, vertex.uv().y);
        }
        // The comparison is exact with no tolerance, so colours and uvs must reach the tesselator
        // bit for bit as given.
        assertArrayEquals(expected, floats(drawn));
    }

    private static float[] floats(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) array[i] = list.get(i);
        return array;
    }
}
