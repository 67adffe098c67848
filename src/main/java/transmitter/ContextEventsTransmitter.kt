package transmitter

typealias ContextEventsTransmitter = gtm.ContextEventsTransmitter
