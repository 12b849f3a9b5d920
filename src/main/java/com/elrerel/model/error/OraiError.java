/*
 * Pairs an error's kind and source with a title and a message. The constructor sets all four
 * fields. Each field also has a setter, so an instance can be changed after it is created.
 */
package com.elrerel.model.error;

public final class OraiError {

    private String message;
    private ErrorSourceView sourceView;
    private String title;
    private ErrorType type;

    /**
     * The arguments come in the order sourceView, type, title, message. None is checked, so nulls
     * are stored as given.
     */
    public OraiError(ErrorSourceView sourceView, ErrorType type, String title, String message) {
        this.sourceView = sourceView;
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ErrorSourceView getSourceView() {
        return this.sourceView;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ErrorType getType() {
        return this.type;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSourceView(ErrorSourceView sourceView) {
        this.sourceView = sourceView;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(ErrorType type) {
        this.type = type;
    }
}
