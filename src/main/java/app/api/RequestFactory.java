package app.api;

import descriptors.TypeParameterDescriptor;

import requests.Request;

/**
 * Base interface for request factories.
 */
public interface RequestFactory {
    /**
     * Builds a TypeParameterDescriptor from the given request.
     */
    TypeParameterDescriptor create(Request request);
}
