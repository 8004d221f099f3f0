package unnamed;

/** What a {@link StateListener} is told about; the slice shows none of its members. */
public interface StateSource {
}
