/**
 * The branch and ATM finder: the location search on the API host
 * (GET /location-services-bff/location/search?address=...|lat=...&lon=...) and the appointment
 * booking web page of the bank's web site (/www/appointments, a form and its confirmation).
 * Branches and ATMs come from the seed's "locations". An address is placed at the centre of the
 * locations whose postal code, city, state or street it names; a search answers the locations
 * within {@link #RADIUS_MILES} of the centre, nearest first, with their distance.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Locations {

    static final double RADIUS_MILES = 50.0;
    private static final Pattern ZIP = Pattern.compile("\\b(\\d{5})\\b");

    /** A branch or ATM as the seed lists it (the app's DalveNiaEntity without the distance). */
    static final class Place {
        String id;
        String name;
        Address address;
        String type;
        String partnerType;
        String phone;
        List<DayHours> formattedHours;
        List<DayHours> formattedDriveUpHours;
        String accessType;
        boolean appointments;
        Coordinate displayCoordinate;
        List<String> locationServices = new ArrayList<>();
    }

    static final class Address {
        String line1;
        String line2;
        String line3;
        String city;
        String region;
        String postalCode;
    }

    static final class DayHours {
        String label;
        String hours;
    }

    static final class Coordinate {
        double latitude;
        double longitude;
    }

    /** A booked branch appointment. */
    private static final class Appointment {
        String placeId;
        String name;
        String date;
        String time;
        String reason;
    }

    private final StandInServer server;
    private final List<Appointment> appointments = new ArrayList<>();

    private Locations(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        Locations area = new Locations(server);
        server.router.add("GET", "/location-services-bff/location/search", area::search);
        server.router.add("GET", "/www/appointments", area::appointmentForm);
        server.router.add("POST", "/www/appointments", area::book);
    }

    private Http.Response search(Http.Request request) {
        String address = request.query.get("address");
        Double lat = number(request.query.get("lat"));
        Double lon = number(request.query.get("lon"));
        List<Place> places;
        synchronized (server.bank) {
            places = new ArrayList<>(server.bank.locations);
        }
        double[] center = null;
        if (lat != null && lon != null) {
            center = new double[] {lat, lon};
        } else if (address != null && !address.isBlank()) {
            center = geocode(places, address);
        } else if (lat != null || lon != null) {
            return Http.Response.bffError(400, "INVALID_REQUEST", "lat and lon go together.");
        }
        List<Object[]> found = new ArrayList<>();
        if (center == null && (address == null || address.isBlank())) {
            for (Place p : places) {
                found.add(new Object[] {p, 0.0});
            }
        } else if (center != null) {
            for (Place p : places) {
                double miles = miles(center[0], center[1], p.displayCoordinate.latitude, p.displayCoordinate.longitude);
                if (miles <= RADIUS_MILES) {
                    found.add(new Object[] {p, miles});
                }
            }
        }
        found.sort(Comparator.comparingDouble(pair -> (Double) pair[1]));
        List<Object> entities = new ArrayList<>();
        for (Object[] pair : found) {
            entities.add(entity((Place) pair[0], (Double) pair[1]));
        }
        return Http.Response.json(200, Dashboard.mapOf("entities", entities));
    }

    /** The centre of the places that the address names, or null when it names none. */
    static double[] geocode(List<Place> places, String address) {
        String text = address.toLowerCase(Locale.US);
        Matcher zip = ZIP.matcher(text);
        String postal = zip.find() ? zip.group(1) : null;
        List<Place> hits = new ArrayList<>();
        for (Place p : places) {
            if (postal != null && postal.equals(p.address.postalCode)) {
                hits.add(p);
            }
        }
        if (hits.isEmpty()) {
            for (Place p : places) {
                if (names(text, p.address.line1) || names(text, p.address.city)) {
                    hits.add(p);
                }
            }
        }
        if (hits.isEmpty()) {
            for (Place p : places) {
                if (text.trim().equalsIgnoreCase(p.address.region)) {
                    hits.add(p);
                }
            }
        }
        if (hits.isEmpty()) {
            return null;
        }
        double lat = 0;
        double lon = 0;
        for (Place p : hits) {
            lat += p.displayCoordinate.latitude;
            lon += p.displayCoordinate.longitude;
        }
        return new double[] {lat / hits.size(), lon / hits.size()};
    }

    private static boolean names(String text, String part) {
        return part != null && !part.isBlank() && text.contains(part.toLowerCase(Locale.US));
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private Map<String, Object> entity(Place p, double miles) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", p.name);
        out.put("address", Dashboard.mapOf("line1", p.address.line1, "line2", p.address.line2, "line3", p.address.line3,
            "city", p.address.city, "region", p.address.region, "postalCode", p.address.postalCode));
        out.put("distance", Dashboard.mapOf("distanceMiles", Math.round(miles * 10) / 10.0));
        out.put("type", p.type);
        out.put("partnerType", p.partnerType);
        out.put("phone", p.phone);
        out.put("formattedHours", p.formattedHours);
        out.put("formattedDriveUpHours", p.formattedDriveUpHours);
        out.put("accessType", p.accessType);
        out.put("appointmentScheduleURL", p.appointments ? server.url() + "/www/appointments?branch=" + p.id : null);
        out.put("displayCoordinate", Dashboard.mapOf("latitude", p.displayCoordinate.latitude,
            "longitude", p.displayCoordinate.longitude));
        out.put("locationServices", p.locationServices);
        return out;
    }

    // ------------------------------------------------------------------ appointment web page

    private Place place(String id) {
        synchronized (server.bank) {
            for (Place p : server.bank.locations) {
                if (p.id != null && p.id.equals(id) && p.appointments) {
                    return p;
                }
            }
        }
        return null;
    }

    private Http.Response appointmentForm(Http.Request request) {
        Place p = place(request.query.get("branch"));
        if (p == null) {
            return Http.Response.html(404, page("Branch not found", "<p>This branch does not take appointments.</p>"));
        }
        String e = Http.escapeHtml(p.id);
        return Http.Response.html(200, page("Book an appointment at " + Http.escapeHtml(p.name),
            "<p>" + Http.escapeHtml(p.address.line1) + ", " + Http.escapeHtml(p.address.city) + "</p>"
                + "<form method=\"post\" action=\"/www/appointments\">"
                + "<input type=\"hidden\" name=\"branch\" value=\"" + e + "\">"
                + "<label>Name <input id=\"name\" name=\"name\" required></label>"
                + "<label>Date <input id=\"date\" name=\"date\" type=\"date\" required></label>"
                + "<label>Time <input id=\"time\" name=\"time\" type=\"time\" required></label>"
                + "<label>Reason <select id=\"reason\" name=\"reason\"><option>Open an account</option>"
                + "<option>Loans and mortgages</option><option>Other</option></select></label>"
                + "<button id=\"book\" type=\"submit\">Book appointment</button></form>"));
    }

    private Http.Response book(Http.Request request) {
        Place p = place(request.param("branch"));
        String name = request.param("name");
        String date = request.param("date");
        String time = request.param("time");
        if (p == null) {
            return Http.Response.html(404, page("Branch not found", "<p>This branch does not take appointments.</p>"));
        }
        if (isBlank(name) || isBlank(date) || isBlank(time)) {
            return Http.Response.html(400, page("Missing details", "<p>Name, date and time are required.</p>"));
        }
        synchronized (appointments) {
            for (Appointment a : appointments) {
                if (a.placeId.equals(p.id) && a.date.equals(date) && a.time.equals(time)) {
                    return Http.Response.html(409, page("Time taken", "<p>That time is already booked. Choose another.</p>"));
                }
            }
            Appointment a = new Appointment();
            a.placeId = p.id;
            a.name = name;
            a.date = date;
            a.time = time;
            a.reason = request.param("reason");
            appointments.add(a);
        }
        return Http.Response.html(200, page("Appointment booked",
            "<p id=\"confirmation\">" + Http.escapeHtml(name) + ", you are booked at " + Http.escapeHtml(p.name)
                + " on " + Http.escapeHtml(date) + " at " + Http.escapeHtml(time) + ".</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
            + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    private static Double number(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw new Http.Failure(Http.Response.bffError(400, "INVALID_REQUEST", s + " is not a number."));
        }
    }
}
