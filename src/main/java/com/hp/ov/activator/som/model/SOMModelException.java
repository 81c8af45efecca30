package com.hp.ov.activator.som.model;

/**
 * Thrown when the service model is given an invalid value.
 */
public class SOMModelException extends Exception {

    private static final long serialVersionUID = -6087412530219405131L;

    public SOMModelException(String message) {
        super(message);
    }
}
