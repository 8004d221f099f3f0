package unnamed;

/**
 * androidx SpringForce: a damped spring pulling towards {@link #finalPosition}, solved in closed
 * form for the under-, critically and over-damped cases.
 */
public final class SpringForce {
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    /** Below this distance from the final position the spring may stop. */
    public double valueThreshold;
    /** Below this speed the spring may stop. */
    public double velocityThreshold;
    private final SpringState state = new SpringState();

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
        setMinimumVisibleChange(1.0F);
    }

    /** Sets the thresholds for a value whose smallest visible change is the given one. */
    public void setMinimumVisibleChange(float change) {
        valueThreshold = Math.abs(change) * 0.75;
        velocityThreshold = valueThreshold * 62.5;
    }

    /** Advances the spring from the given value and velocity by timeElapsed ms. */
    public SpringState updateState(double lastValue, double lastVelocity, long timeElapsed) {
        double deltaT = timeElapsed / 1000.0;
        double naturalFreq = Math.sqrt(stiffness);
        double lastDisplacement = lastValue - finalPosition;
        double displacement;
        double velocity;
        if (dampingRatio > 1) {
            double root = naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1);
            double gammaPlus = -dampingRatio * naturalFreq + root;
            double gammaMinus = -dampingRatio * naturalFreq - root;
            double coeffB = (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffA = lastDisplacement - coeffB;
            displacement = coeffA * Math.exp(gammaMinus * deltaT) + coeffB * Math.exp(gammaPlus * deltaT);
            velocity = coeffA * gammaMinus * Math.exp(gammaMinus * deltaT) + coeffB * gammaPlus * Math.exp(gammaPlus * deltaT);
        } else if (dampingRatio == 1) {
            double coeffB = lastVelocity + naturalFreq * lastDisplacement;
            double decay = Math.exp(-naturalFreq * deltaT);
            displacement = (lastDisplacement + coeffB * deltaT) * decay;
            velocity = displacement * -naturalFreq + coeffB * decay;
        } else {
            double dampedFreq = naturalFreq * Math.sqrt(1 - dampingRatio * dampingRatio);
            double sinCoeff = (dampingRatio * naturalFreq * lastDisplacement + lastVelocity) / dampedFreq;
            double decay = Math.exp(-dampingRatio * naturalFreq * deltaT);
            double cos = Math.cos(dampedFreq * deltaT);
            double sin = Math.sin(dampedFreq * deltaT);
            displacement = decay * (lastDisplacement * cos + sinCoeff * sin);
            velocity = displacement * -naturalFreq * dampingRatio
                    + decay * (-dampedFreq * lastDisplacement * sin + dampedFreq * sinCoeff * cos);
        }
        state.value = (float) (displacement + finalPosition);
        state.velocity = (float) velocity;
        return state;
    }
}
