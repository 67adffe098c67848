package session3

typealias SessionToken = tokens.TokenResponse
