/* Stand-in for the device-print script that the bank's content host serves to the older app (js/fp_AA.js):
   add_deviceprint() gives what the browser tells about the device, as name=value pairs joined by '&'. */
function add_deviceprint() {
  var n = typeof navigator === 'undefined' ? {} : navigator;
  var s = typeof screen === 'undefined' ? {} : screen;
  var parts = [
    'version=1',
    'pm_fpua=' + encodeURIComponent((n.userAgent || '') + '|' + (n.platform || '')),
    'pm_fpsc=' + (s.colorDepth || '') + '|' + (s.width || '') + '|' + (s.height || ''),
    'pm_fplang=' + (n.language || ''),
    'pm_fptz=' + (-new Date().getTimezoneOffset() / 60)
  ];
  return parts.join('&');
}
