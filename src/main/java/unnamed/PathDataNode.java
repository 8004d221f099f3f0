/*
 * Holds one path command letter with its numeric arguments, and turns arrays of such nodes into an
 * android.graphics.Path. appendNodesToPath visits the nodes in order and carries the current
 * point, the last control point and the subpath start between them in a six-float state array.
 * Lowercase letters are taken relative to the current point and uppercase letters as absolute. A
 * node's params may hold several argument groups, which are read in steps of the count for that
 * letter. Arc commands go through drawArc, which works out the ellipse center from the two
 * endpoints and emits cubic Bezier segments.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

import java.util.Arrays;

public final class PathDataNode {
    /**
     * Command letter; a letter that no case handles draws nothing and leaves the current point
     * unchanged.
     */
    public char type;
    /**
     * Argument groups laid end to end; the length must be a whole multiple of the command's group
     * size, or the last group reads past the end and throws ArrayIndexOutOfBoundsException.
     */
    public final float[] params;

    /**
     * Copies the params array with Arrays.copyOf, so later edits to either node's array do not
     * show in the other.
     */
    public PathDataNode(PathDataNode b) {
        type = b.type;
        float[] source = b.params;
        params = Arrays.copyOf(source, source.length);
    }

    // Approximates an elliptical arc with a series of cubic Bezier segments.
    public static void drawArc(Path p, float x0, float y0, float x1, float y1, float a, float b, float theta, boolean isMoreThanHalf, boolean isPositiveArc) {
        // theta is in degrees; its cosine and sine rotate the points into the ellipse's own axes
        // and back.
        double thetaRadians = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaRadians);
        double sinTheta = Math.sin(thetaRadians);
        double startX = x0;
        double startY = y0;
        double radiusX = a;
        // Rotating both endpoints by -theta and dividing by the radii maps the ellipse onto a unit
        // circle, so the center can be found with circle geometry.
        double x0p = (startY * sinTheta + startX * cosTheta) / radiusX;
        double radiusY = b;
        double y0p = (startY * cosTheta + -x0 * sinTheta) / radiusY;
        double endY = y1;
        double x1p = (endY * sinTheta + x1 * cosTheta) / radiusX;
        double y1p = (endY * cosTheta + -x1 * sinTheta) / radiusY;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double midX = (x0p + x1p) / 2.0;
        double midY = (y0p + y1p) / 2.0;
        double distanceSquared = dy * dy + dx * dx;
        // With both endpoints equal nothing is drawn and the path is left untouched.
        if (distanceSquared == 0.0) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // On a unit circle the center lies sqrt(1 - d²/4) from the chord midpoint, and scale times
        // d equals that distance; the value goes negative when the chord d is longer than the
        // diameter 2.
        double discriminant = 1.0 / distanceSquared - 0.25;
        if (discriminant < 0.0) {
            Log.w("PathParser", "Points are too far apart " + distanceSquared);
            // Grows both radii by d / 1.99999 so the chord becomes just shorter than the new
            // diameter; for example, d² = 9 gives an adjust of about 1.500008, and the retry
            // passes this check.
            float adjust = (float) (Math.sqrt(distanceSquared) / 1.99999);
            drawArc(p, x0, y0, x1, y1, a * adjust, adjust * b, theta, isMoreThanHalf, isPositiveArc);
            return;
        }
        double scale = Math.sqrt(discriminant);
        double scaledDx = scale * dx;
        double scaledDy = scale * dy;
        double centerXp;
        double centerYp;
        // There are two candidate centers, one on each side of the chord, and the large-arc flag
        // compared with the sweep flag selects one of them.
        if (isMoreThanHalf == isPositiveArc) {
            centerXp = midX - scaledDy;
            centerYp = midY + scaledDx;
        } else {
            centerXp = midX + scaledDy;
            centerYp = midY - scaledDx;
        }
        double eta1 = Math.atan2(y0p - centerYp, x0p - centerXp);
        double sweep = Math.atan2(y1p - centerYp, x1p - centerXp) - eta1;
        // Forces the sweep's sign to match isPositiveArc by adding or removing a full turn; for
        // example, a sweep of -π/2 with a positive arc becomes 3π/2.
        if (isPositiveArc != sweep >= 0.0) {
            if (sweep > 0.0) {
                sweep -= 6.283185307179586;
            } else {
                sweep += 6.283185307179586;
            }
        }
        // Scales the unit-circle center back by the radii and rotates it by +theta into path
        // coordinates.
        double scaledCenterX = centerXp * radiusX;
        double scaledCenterY = centerYp * radiusY;
        double centerX = scaledCenterX * cosTheta - scaledCenterY * sinTheta;
        double centerY = scaledCenterY * cosTheta + scaledCenterX * sinTheta;
        // Each cubic covers at most a quarter of π; for example, a sweep of 3π/2 gives ceil(6) = 6
        // segments of π/4 each.
        int segments = (int) Math.ceil(Math.abs(sweep * 4.0 / 3.141592653589793));
        double cosRotation = Math.cos(thetaRadians);
        double sinRotation = Math.sin(thetaRadians);
        double cosEta1 = Math.cos(eta1);
        double sinEta1 = Math.sin(eta1);
        double negRadiusX = -radiusX;
        double negRadiusXCos = negRadiusX * cosRotation;
        double radiusYSin = radiusY * sinRotation;
        // Tangent of the ellipse at angle eta1, which is the derivative of (a·cosθ·cosη -
        // b·sinθ·sinη, a·sinθ·cosη + b·cosθ·sinη) with respect to η.
        double derivative1X = negRadiusXCos * sinEta1 - radiusYSin * cosEta1;
        double negRadiusXSin = negRadiusX * sinRotation;
        double radiusYCos = radiusY * cosRotation;
        double anglePerSegment = sweep / segments;
        double derivative1Y = cosEta1 * radiusYCos + sinEta1 * negRadiusXSin;
        int i = 0;
        while (i < segments) {
            double eta2 = eta1 + anglePerSegment;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            double endPointX = radiusX * cosRotation * cosEta2 + centerX - radiusYSin * sinEta2;
            double endPointY = radiusYCos * sinEta2 + (radiusX * sinRotation * cosEta2 + centerY);
            double derivative2X = negRadiusXCos * sinEta2 - radiusYSin * cosEta2;
            double derivative2Y = cosEta2 * radiusYCos + sinEta2 * negRadiusXSin;
            double segmentAngle = eta2 - eta1;
            double tanHalf = Math.tan(segmentAngle / 2.0);
            double sinSegment = Math.sin(segmentAngle);
            // Handle length factor for the cubic; for a π/4 segment it works out as (sqrt(3·0.1716
            // + 4) - 1)·0.7071/3 ≈ 0.265 of the tangent.
            double alpha = (Math.sqrt(tanHalf * 3.0 * tanHalf + 4.0) - 1.0) * sinSegment / 3.0;
            p.rLineTo(0.0F, 0.0F);
            // The control points lie alpha times the tangent ahead of the segment start and behind
            // its end, and the curve ends at the point on the ellipse at eta2.
            p.cubicTo((float) (derivative1X * alpha + startX), (float) (derivative1Y * alpha + startY), (float) (endPointX - alpha * derivative2X),
                    (float) (endPointY - alpha * derivative2Y), (float) endPointX, (float) endPointY);
            i++;
            // The end point and end tangent become the next segment's start, so adjacent segments
            // share a tangent and join smoothly.
            startY = endPointY;
            eta1 = eta2;
            derivative1Y = derivative2Y;
            startX = endPointX;
            derivative1X = derivative2X;
        }
    }

    /**
     * Appends every node to p in order; the state starts at (0, 0) for every field, so a path that
     * does not begin with a move starts from the origin.
     */
    public static void appendNodesToPath(PathDataNode[] nodes, Path p) {
        // current point, control point and subpath start, carried between nodes
        float[] state = new float[6];
        // 'm' matches neither the cubic nor the quadratic letter set, so a leading S, s, T or t
        // gets no reflected control point.
        char previousCommand = 'm';
        for (PathDataNode node : nodes) {
            char command = node.type;
            float[] values = node.params;
            float currentX = state[0];
            float currentY = state[1];
            float ctrlPointX = state[2];
            float ctrlPointY = state[3];
            float startX = state[4];
            float startY = state[5];
            // Number of floats in one argument group for the command; Z, z, L, M, T and any
            // unhandled letter use 2.
            int increment;
            switch (command) {
                case 'A':
                case 'a':
                    increment = 7;
                    break;
                case 'C':
                case 'c':
                    increment = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    increment = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    increment = 4;
                    break;
                case 'Z':
                case 'z':
                    // Closing returns the current point and the control point to the subpath
                    // start; with empty params the inner loop then runs zero times.
                    p.close();
                    p.moveTo(startX, startY);
                    currentX = startX;
                    ctrlPointX = currentX;
                    currentY = startY;
                    ctrlPointY = currentY;
                    // falls through
                default:
                    increment = 2;
                    break;
            }
            int k = 0;
            // previousCommand is updated after each group, so a second group in an s node reflects
            // off the curve that the first group drew.
            while (k < values.length) {
                float newX;
                float newY;
                switch (command) {
                    case 'A':
                        drawArc(p, currentX, currentY, values[k + 5], values[k + 6], values[k], values[k + 1], values[k + 2], values[k + 3] != 0.0F, values[k + 4] != 0.0F);
                        // An arc leaves the control point at its end point, so a following S or T
                        // reflects nothing useful from it.
                        ctrlPointX = values[k + 5];
                        newY = values[k + 6];
                        ctrlPointY = newY;
                        newX = ctrlPointX;
                        break;
                    case 'C':
                        p.cubicTo(values[k], values[k + 1], values[k + 2], values[k + 3], values[k + 4], values[k + 5]);
                        newX = values[k + 4];
                        newY = values[k + 5];
                        ctrlPointX = values[k + 2];
                        ctrlPointY = values[k + 3];
                        break;
                    case 'H':
                        // A horizontal line keeps the current y and changes only x.
                        newY = currentY;
                        p.lineTo(values[k], newY);
                        newX = values[k];
                        break;
                    case 'Q':
                        p.quadTo(values[k], values[k + 1], values[k + 2], values[k + 3]);
                        ctrlPointX = values[k];
                        ctrlPointY = values[k + 1];
                        newX = values[k + 2];
                        newY = values[k + 3];
                        break;
                    case 'V':
                        newX = currentX;
                        p.lineTo(newX, values[k]);
                        newY = values[k];
                        break;
                    case 'a': {
                        float endX = values[k + 5] + currentX;
                        float endY = values[k + 6] + currentY;
                        drawArc(p, currentX, currentY, endX, endY, values[k], values[k + 1], values[k + 2], values[k + 3] != 0.0F, values[k + 4] != 0.0F);
                        newX = currentX + values[k + 5];
                        newY = currentY + values[k + 6];
                        ctrlPointX = newX;
                        ctrlPointY = newY;
                        break;
                    }
                    case 'c':
                        p.rCubicTo(values[k], values[k + 1], values[k + 2], values[k + 3], values[k + 4], values[k + 5]);
                        // The relative control point is made absolute before the current point
                        // moves; for example, current (10,10) with args (0,0,5,5,10,0) gives a
                        // control point of (15,15) and a new current point of (20,10).
                        ctrlPointX = values[k + 2] + currentX;
                        ctrlPointY = values[k + 3] + currentY;
                        currentX += values[k + 4];
                        currentY += values[k + 5];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'h':
                        p.rLineTo(values[k], 0.0F);
                        currentX += values[k];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'q':
                        p.rQuadTo(values[k], values[k + 1], values[k + 2], values[k + 3]);
                        ctrlPointX = values[k] + currentX;
                        ctrlPointY = values[k + 1] + currentY;
                        currentX += values[k + 2];
                        currentY += values[k + 3];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'v':
                        p.rLineTo(0.0F, values[k]);
                        currentY += values[k];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'L':
                        p.lineTo(values[k], values[k + 1]);
                        newX = values[k];
                        newY = values[k + 1];
                        break;
                    case 'M':
                        newX = values[k];
                        newY = values[k + 1];
                        // Only the first pair of an M node starts a subpath and sets the close
                        // target; later pairs in the same node are drawn as lines.
                        if (k > 0) {
                            p.lineTo(newX, newY);
                        } else {
                            p.moveTo(newX, newY);
                            startX = newX;
                            startY = newY;
                        }
                        break;
                    case 'S':
                        // reflect the previous control point when following a cubic curve
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                            currentX = currentX * 2.0F - ctrlPointX;
                            currentY = currentY * 2.0F - ctrlPointY;
                        }
                        p.cubicTo(currentX, currentY, values[k], values[k + 1], values[k + 2], values[k + 3]);
                        ctrlPointX = values[k];
                        ctrlPointY = values[k + 1];
                        newX = values[k + 2];
                        newY = values[k + 3];
                        break;
                    case 'T':
                        // reflect the previous control point when following a quadratic curve
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                            currentX = currentX * 2.0F - ctrlPointX;
                            currentY = currentY * 2.0F - ctrlPointY;
                        }
                        p.quadTo(currentX, currentY, values[k], values[k + 1]);
                        newX = values[k];
                        newY = values[k + 1];
                        // Stores the control point actually used, which may be the reflection, so
                        // a chain of T commands keeps mirroring.
                        ctrlPointX = currentX;
                        ctrlPointY = currentY;
                        break;
                    case 'l':
                        p.rLineTo(values[k], values[k + 1]);
                        currentX += values[k];
                        currentY += values[k + 1];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'm': {
                        float deltaX = values[k];
                        currentX += deltaX;
                        float deltaY = values[k + 1];
                        currentY += deltaY;
                        // As with M, the first pair is a relative move that sets the subpath
                        // start, and later pairs are relative lines.
                        if (k <= 0) {
                            p.rMoveTo(deltaX, deltaY);
                            newX = currentX;
                            startX = newX;
                            newY = currentY;
                            startY = newY;
                        } else {
                            p.rLineTo(deltaX, deltaY);
                            newX = currentX;
                            newY = currentY;
                        }
                        break;
                    }
                    case 's': {
                        float reflectiveX;
                        float reflectiveY;
                        if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                            reflectiveX = 0.0F;
                            reflectiveY = 0.0F;
                        } else {
                            // Relative form of the reflection: the offset from the control point
                            // to the current point, which rCubicTo adds to the current point.
                            reflectiveY = currentY - ctrlPointY;
                            reflectiveX = currentX - ctrlPointX;
                        }
                        p.rCubicTo(reflectiveX, reflectiveY, values[k], values[k + 1], values[k + 2], values[k + 3]);
                        ctrlPointX = values[k] + currentX;
                        ctrlPointY = values[k + 1] + currentY;
                        currentX += values[k + 2];
                        currentY += values[k + 3];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 't': {
                        float reflectiveX;
                        float reflectiveY;
                        if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                            reflectiveY = 0.0F;
                            reflectiveX = 0.0F;
                        } else {
                            reflectiveX = currentX - ctrlPointX;
                            reflectiveY = currentY - ctrlPointY;
                        }
                        p.rQuadTo(reflectiveX, reflectiveY, values[k], values[k + 1]);
                        ctrlPointY = reflectiveY + currentY;
                        newX = currentX + values[k];
                        currentY += values[k + 1];
                        ctrlPointX = reflectiveX + currentX;
                        newY = currentY;
                        break;
                    }
                    default:
                        newX = currentX;
                        newY = currentY;
                        break;
                }
                k += increment;
                currentX = newX;
                currentY = newY;
                previousCommand = command;
            }
            // Saves the running values so the next node continues from where this one ended.
            state[0] = currentX;
            state[1] = currentY;
            state[2] = ctrlPointX;
            state[3] = ctrlPointY;
            state[4] = startX;
            state[5] = startY;
            // Needed for nodes whose params are empty, such as z, where the inner loop never sets
            // previousCommand.
            previousCommand = node.type;
        }
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later changes to that array change
     * this node.
     */
    public PathDataNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }
}
