// Stand-in for Mojang's PoseStack: a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new float[3]);
    }

    public void pushPose() {
        stack.push(stack.peek().clone());
    }

    public void popPose() {
        stack.pop();
    }

    /**
     * Only adds to stored offsets; Mojang's PoseStack multiplies a full pose matrix.
     */
    public void translate(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[0] += x;
        pose[1] += y;
        pose[2] += z;
    }

    public float translationX() {
        return stack.peek()[0];
    }

    public float translationY() {
        return stack.peek()[1];
    }
}
