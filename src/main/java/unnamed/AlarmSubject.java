package unnamed;

/**
 * ConstraintLayout solver HorizontalWidgetRun: the horizontal {@link Subject} of a widget.
 */
public abstract class AlarmSubject extends Subject {
}
