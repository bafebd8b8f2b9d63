/*
 * States an operation row can be in. Declaration order matters because isAcceptedState tests
 * ordinals directly.
 */
package app.scroll.loadmore;

public enum OperationState {
    RequestToMeAccepted,
    RequestToMePending,
    IRequestSimpleAccepted,
    IRequestSimplePending,
    ReciveAccepted,
    ISendSimpleAccepted,
    ISendSimplePending,
    ISendONGAccepted,
    IRequestMultipleAccepted,
    IRequestMultiplePending,
    ISendMultipleAccepted,
    ISendMultiplePending,
    None
}
