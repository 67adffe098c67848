package transmitter

typealias EventTransmitter = gtm.EventTransmitter
