package tracking

typealias EventTransmitter = gtm.EventTransmitter
