package com.talsaza.yudoandroidapp.host.backend;

/**
 * Backend stand-in paths for the IAM token and the accounts (sign-in, devices, register,
 * passwords).
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        backend.open("POST", "esb-stg02-iam/oauth/token", call -> {
            String grant = call.form("grant_type");
            if ("password".equals(grant)) {
                String password = state.iamClients.get(call.form("username"));
                if (password == null || !password.equals(call.form("password"))) {
                    return Backend.json(error("invalid_grant")).setResponseCode(400);
                }
                return Backend.json(state.issueToken());
            } else if ("refresh_token".equals(grant) && state.refreshTokens.remove(call.form("refresh_token"))) {
                return Backend.json(state.issueToken());
            }
            return Backend.json(error("invalid_grant")).setResponseCode(400);
        });
    }

    private static com.google.gson.JsonObject error(String error) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("error", error);
        return body;
    }
}
